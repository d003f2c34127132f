{"exrates":[
{"basecurrency":"USD","basevalue":"1","targetbuy":"141.50","targetsell":"142.10"},
{"basecurrency":"EUR","basevalue":"1","targetbuy":"164.20","targetsell":"165.00"},
{"basecurrency":"INR","basevalue":"100","targetbuy":"160.00","targetsell":"160.15"}
],
"datainfo":[
{"updated_date":"2026-12-12","datasource":"Nepal Rastra Bank"}
],
"countryinfo":[
{"full_name":"U.S. Dollar","BaseCurrency":"USD","icon_url":"https://assets.example/icon.png"},
{"full_name":"European Euro","BaseCurrency":"EUR","icon_url":"https://assets.example/icon.png"},
{"full_name":"Indian Rupee","BaseCurrency":"INR","icon_url":"https://assets.example/default.png"}
]}
