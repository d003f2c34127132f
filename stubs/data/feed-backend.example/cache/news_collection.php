[
{"n_title":"खबर समाचार 1","source":"Sample Source","n_desc":"खबर विवरण 1","image":"https://assets.example/icon.png","full_url":"https://assets.example/news/1.html"},
{"n_title":"खबर समाचार 2","source":"Sample Source","n_desc":"खबर विवरण 2","image":"https://assets.example/default.png","full_url":"https://assets.example/news/1.html"}
]
