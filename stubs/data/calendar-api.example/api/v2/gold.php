{"datainfo":{"data_source":"सुनचाँदी व्यवसायी महासंघ","update_date":"2026-12-12"},
"golddata":[
{"prdname":"छापावाल सुन","pricetola":"245000","imageicon":"https://assets.example/icon.png"},
{"prdname":"तेजाबी सुन","pricetola":"243800","imageicon":"https://assets.example/icon.png"},
{"prdname":"चाँदी","pricetola":"3050","imageicon":"https://assets.example/default.png"}
]}
