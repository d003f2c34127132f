[
{"name":"Radio One","stationimg":"https://assets.example/icon.png","stream":"https://assets.example/radio/station.mp3","textdetail":"100.0 MHz"},
{"name":"Radio Two","stationimg":"https://assets.example/default.png","stream":"https://assets.example/radio/station.mp3","textdetail":"102.4 MHz"}
]
