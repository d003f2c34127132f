/*
 * Declares the Retrofit endpoints the app uses to fetch stock, forex, vegetable, radio, horoscope,
 * gold, notification, video, car and news data. Each method returns an unexecuted Call that the
 * caller must enqueue or execute. Paths are relative, so they resolve against the base URL of the
 * Retrofit instance that builds this interface. The converter configured there maps each response
 * body onto the app.model and app.model2 classes. Most feeds take a caller-supplied token query
 * parameter, while the news methods carry their token fixed inside the path string.
 */
package app.api;

import app.model.NepseStock;
import app.model.NewsItem;
import app.model.InstaModel;
import app.model.PushNotification;
import app.model.Car;
import app.model.currency.ForexResponse;
import app.model.gold.GoldResponse;
import app.model.horoscope.HoroscopeResponse;
import app.model.radio.RadioStation;
import app.model.vegetable.VegetableResponse;
import app.model2.RadioItem;
import app.model2.VideoInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface ApiService {

    @GET("nepse.php")
    Call<List<NepseStock>> getNepseStocks(@Query("token") String token);

    @GET("forex.php")
    Call<ForexResponse> getForexRates(@Query("token") String token);

    @GET("kalimati2.php")
    Call<VegetableResponse> getVegetablePrices(@Query("token") String token);

    @GET("fmradio.php")
    Call<List<RadioStation>> getFmRadios(@Query("token") String token);

    @GET("horoscope.php")
    Call<HoroscopeResponse> getHoroscope(@Query("token") String token);

    @GET("gold.php")
    Call<GoldResponse> getGoldPrices(@Query("token") String token);

    @GET("instamodel.php")
    Call<List<InstaModel>> getInstaModels(@Query("token") String token);

    @GET("onesignalnotification.php")
    Call<List<PushNotification>> getPushNotifications(@Query("token") String token);

    /**
     * Takes no parameters, so the request is exactly this static path.
     */
    @GET("youtubedb.json")
    Call<List<RadioItem>> getYoutubeVideos();

    /**
     * Both arguments go out as query strings, so maxResults is passed as text, e.g. "10" gives
     * cache.php?keyword=...&maxResults=10.
     */
    @GET("cache.php")
    Call<List<VideoInfo>> searchCache(@Query("keyword") String keyword, @Query("maxResults") String maxResults);

    @GET("cars_list.json")
    Call<List<Car>> getCars();

    @GET("newsfm/cache/news.php?token=left_nepali_news")
    Call<List<NewsItem>> getNepaliNews();

    @GET("newsfm/cache/news.php?token=left_corporate_news")
    Call<List<NewsItem>> getCorporateNews();

    @GET("newsfm/cache/news.php?token=left_desh_bichar")
    Call<List<NewsItem>> getDeshBicharNews();

    @GET("newsfm/cache/news.php?token=left_bbc_news")
    Call<List<NewsItem>> getBbcNews();

    @GET("newsfm/cache/news.php?token=left_business_khabar")
    Call<List<NewsItem>> getBusinessNews();

    @GET("newsfm/cache/news.php?token=left_different_world")
    Call<List<NewsItem>> getDifferentWorldNews();

    @GET("newsfm/cache/news.php?token=left_lifestyle")
    Call<List<NewsItem>> getLifestyleNews();

    @GET("newsfm/cache/news.php?token=left_entertainment_news")
    Call<List<NewsItem>> getEntertainmentNews();

    @GET("newsfm/cache/news.php?token=left_sports_news")
    Call<List<NewsItem>> getSportsNews();

    @GET("newsfm/cache/news.php?token=left_blog")
    Call<List<NewsItem>> getBlogNews();

    @GET("newsfm/cache/news.php?token=left_art_update")
    Call<List<NewsItem>> getArtUpdates();

    @GET("newsfm/cache/news.php?token=left_nepali_main_news")
    Call<List<NewsItem>> getNepaliMainNews();

    @GET("newsfm/cache/news.php?token=left_other_sports")
    Call<List<NewsItem>> getOtherSportsNews();

    @GET("newsfm/cache/news.php?token=left_health_news")
    Call<List<NewsItem>> getHealthNews();

    /**
     * Reads from a different cache path than the newsfm feeds but returns the same NewsItem list
     * shape.
     */
    @GET("cache/news_collection.php?token=1345234")
    Call<List<NewsItem>> getNewsCollection();
}
