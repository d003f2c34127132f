[
{"org_name":"Example Bank Limited","no_trans":"812","max_price":"530","min_price":"512","close_price":"525","traded_shares":"40210","amount":"21050000","prev_closing":"515","diff":"10"},
{"org_name":"Sample Hydropower Limited","no_trans":"455","max_price":"301","min_price":"290","close_price":"292","traded_shares":"18800","amount":"5520000","prev_closing":"300","diff":"-8"},
{"org_name":"Demo Insurance Limited","no_trans":"120","max_price":"880","min_price":"870","close_price":"875","traded_shares":"3100","amount":"2710000","prev_closing":"875","diff":"0"}
]
