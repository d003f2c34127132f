{"datainfo":{"data_source":"sample","update_date":"2026-12-12"},
"horimages":[
{"img":"https://assets.example/icon.png"},
{"img":"https://assets.example/icon.png"},
{"img":"https://assets.example/default.png"}
],
"hdetails":[
{"ho_title":"मेष","ho_desc_day":"आजको दिन शुभ रहनेछ।"},
{"ho_title":"वृष","ho_desc_day":"कामकाजमा सफलता मिल्नेछ।"},
{"ho_title":"मिथुन","ho_desc_day":"यात्राको योग छ।"}
]}
