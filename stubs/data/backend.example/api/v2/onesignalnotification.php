[
{"title":"सूचना: साप्ताहिक बिदा","senddate":"2026-12-12 09:30","newsurl":"https://assets.example/news/1.html"},
{"title":"मौसम: चिसो बढ्ने","senddate":"2026-12-11 18:00","newsurl":"https://assets.example/news/1.html"}
]
