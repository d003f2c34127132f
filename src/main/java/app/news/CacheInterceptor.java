package app.news;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

import app.api.ApiService;
import app.data2.NetworkChecker;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The offline cache for a screen's requests: without a connection the request asks for the
 * cached reply only, up to 28 days old; online it goes out unchanged.
 */
public class CacheInterceptor implements Interceptor {

    public final Context context;

    /**
     * The fragment must be attached; before that, getActivity() is null and the constructor
     * throws.
     */
    public CacheInterceptor(Fragment fragment) {
        // Kept from the fragment now, since the request runs later on another thread.
        this(fragment.getActivity());
    }

    public CacheInterceptor(Context context) {
        // The application context lives as long as the app, so holding it does not keep the
        // screen's activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * One cache for every request of the app, of the first caller's size (each asks for 10 MB):
     * screens load at the same time, and two Cache objects on one directory can lose each other's
     * entries.
     */
    public static Cache cache;

    /**
     * Synchronized so two screens loading at once cannot both create a Cache.
     */
    public static synchronized Cache sharedCache(File directory, long maxSize) {
        // A different directory replaces the shared cache. The same directory keeps the first one
        // and ignores maxSize.
        if (cache == null || !cache.directory().equals(directory)) {
            cache = new Cache(directory, maxSize);
        }
        return cache;
    }

    /** The app's api on calendar-api.example, over the shared cache that this interceptor reads offline. */
    public static ApiService calendarApi(Context context) {
        // The same 10 MB that the news screens ask for, so whichever caller comes first sets the
        // size.
        OkHttpClient client = new OkHttpClient.Builder().cache(sharedCache(context.getCacheDir(), 10 * 1024 * 1024))
                .addInterceptor(new CacheInterceptor(context)).build();
        return new Retrofit.Builder().baseUrl("https://calendar-api.example/api/v2/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkChecker.getInstance(context).checkConnectivity()) {
            // 60*60*24*28 = 2,419,200 seconds. If no stored reply is that fresh, OkHttp answers
            // 504 without using the network.
            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
            request = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
        }
        return chain.proceed(request);
    }
}
