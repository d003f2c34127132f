{"datainfo":{"update_date":"2026-12-12","data_source":"कालीमाटी फलफूल तथा तरकारी बजार"},
"rates":[
{"vegetable":"गोलभेडा ठूलो","unit":"के.जी.","w_price":"55","r_price":"65"},
{"vegetable":"आलु रातो","unit":"के.जी.","w_price":"48","r_price":"55"},
{"vegetable":"प्याज सुकेको","unit":"के.जी.","w_price":"70","r_price":"80"}
]}
