[
{"v_channel_name":"Sample News TV","v_image":"https://assets.example/default.png","v_publish_date":"2026-12-12","v_title":"Evening bulletin","v_videoid":"aaaaaaaaaa1"},
{"v_channel_name":"Sample News TV","v_image":"https://assets.example/icon.png","v_publish_date":"2026-12-11","v_title":"Morning bulletin","v_videoid":"aaaaaaaaaa2"}
]
