[
{"id":1,"url":"https://assets.example/default.png"},
{"id":2,"url":"https://assets.example/icon.png"}
]
