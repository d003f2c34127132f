/*
 * Shows the list returned by getBlogNews in a pull-to-refresh RecyclerView and filters it from the
 * toolbar search box. onCreateView wires the views and posts the first load, and each swipe calls
 * loadArticles again. loadArticles builds an OkHttp client over the disk cache and queues the
 * Retrofit call. The client's interceptor forces a cached answer whenever NetworkChecker reports
 * no connection. A successful reply replaces articles and adapter, which ListQueryListener reads
 * on every keystroke; a failure stops the spinner and shows an error toast.
 */
package app.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrivik.hamronepalipatro.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

import app.adapter.NewsCollectAdapter;
import app.api.ApiService;
import app.data2.NetworkChecker;
import app.model.NewsItem;
import es.dmoral.toasty.Toasty;

public class BlogNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Stays null until the first successful reply, and the query listener checks for null, so
     * typing before then changes nothing.
     */
    public NewsCollectAdapter adapter;
    /**
     * Starts empty and is swapped for a copy of each successful body; it is never appended to.
     */
    public ArrayList<NewsItem> articles = new ArrayList<>();

    /**
     * Builds a new client and service over the app's one cache on every call, then fetches
     * asynchronously. The callbacks replace the adapter only when the reply has a body.
     */
    public final void loadArticles() {
        //The app's one ok http cache, in the cache directory.
        Cache cache = CacheInterceptor.sharedCache(getActivity().getCacheDir(),1024 * 1024 * 10); //10MB
        //Use the cache with ok http client
        OkHttpClient client = new OkHttpClient.Builder().cache(cache)
                .addInterceptor(new Interceptor() {
                    // Added with addInterceptor, so it runs before OkHttp consults the cache and
                    // can change what the cache may answer. Online, the request goes out unchanged
                    // and the server's cache headers decide.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Connectivity is checked on each request, not once per client.
                        if (!NetworkChecker.getInstance(getActivity()).checkConnectivity()) {
                            int maxStale = 60 * 60 * 24 * 28; // Offline cache available for 28 days
                            // max-stale is 60*60*24*28 = 2,419,200 seconds. With only-if-cached
                            // and no stored copy, OkHttp returns an unsuccessful 504 reply. That
                            // reply reaches onResponse, not onFailure, so the list stays as it was
                            // and no toast appears.
                            request = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        //Create retrofit builder
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://feed-backend.example/").client(client);
        // Gson turns the JSON body into List<NewsItem>; a body of another shape fails conversion
        // and lands in onFailure.
        retrofit2.converter.gson.GsonConverterFactory factory = retrofit2.converter.gson.GsonConverterFactory.create();

        // Registers the factory, then creates the API service
        ApiService apiService = retrofitBuilder.addConverterFactory(factory).build().create(ApiService.class);

        // enqueue runs the call off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so they may touch views.
        apiService.getBlogNews()
                .enqueue(new retrofit2.Callback<List<NewsItem>>() {
                    @Override
                    public void onResponse(retrofit2.Call<List<NewsItem>> call, retrofit2.Response<List<NewsItem>> response) {
                        // Stopped first so the spinner ends on every reply, including unsuccessful
                        // ones that leave the list untouched.
                        refreshLayout.setRefreshing(false);

                        if(response.isSuccessful() && response.body() != null){
                            // Copying the body gives this fragment its own mutable list.
                            articles = new ArrayList<>(response.body());
                            // A new adapter is built for each load rather than updated, so the
                            // query listener always filters the latest list.
                            adapter = new NewsCollectAdapter(articles,getContext());
                            recyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<List<NewsItem>> call, Throwable t) {
                        refreshLayout.setRefreshing(false);
                        // The fragment may have left its screen while the request ran.
                        if (getActivity() == null) return;
                        Toasty.error(getActivity(),"Oops! Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in this menu, so menu_main is not inflated twice.
        menu.clear();
        inflater.inflate(R.menu.menu_main,menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The search item's action view must be an androidx SearchView, or this cast throws.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new ListQueryListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and no search box appears.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_news_content,container,false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting defers this until after the view is returned and attached, so
        // setRefreshing(true) shows the spinner; the callbacks turn it off.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadArticles();
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // The swipe has already shown the spinner, so only the load is needed here.
        loadArticles();
    }
}
