[
{"n_title":"ताजा समाचार 1","source":"Sample Source","n_desc":"ताजा विवरण 1","image":"https://assets.example/icon.png","full_url":"https://assets.example/news/1.html"},
{"n_title":"ताजा समाचार 2","source":"Sample Source","n_desc":"ताजा विवरण 2","image":"https://assets.example/default.png","full_url":"https://assets.example/news/1.html"}
]
