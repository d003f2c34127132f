/*
 * One news page. onCreateView builds the list and the swipe container, then posts a first load
 * with the spinner showing; each pull-to-refresh calls the same loadArticles. loadArticles builds
 * a Retrofit client over the shared offline cache and picks the feed's call from the argument that
 * forFeed stored. On a good reply it replaces both the articles list and the adapter. The options
 * menu's search box gets an ArticleQueryListener over this fragment.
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

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsCollectAdapter;
import app.api.ApiService;
import app.model.NewsItem;
import es.dmoral.toasty.Toasty;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows the news list of one feed, chosen by the key given to forFeed, with pull-to-refresh, the
 * offline cache and a search box that filters the loaded items.
 */
public class NewsSectionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The bundle key under which forFeed stores the feed name and from which feedCall reads it
     * back.
     */
    public static final String ARG_FEED = "feed";

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public NewsCollectAdapter adapter;
    /**
     * Starts empty; each successful load swaps in a new list instead of filling this one, so
     * anything holding the old reference still sees the old items.
     */
    public ArrayList<NewsItem> articles = new ArrayList<>();

    /** A page for the feed named by the server token without its "left_" prefix. */
    public static NewsSectionFragment forFeed(String feed) {
        NewsSectionFragment fragment = new NewsSectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FEED, feed);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the feed name to its ApiService call. An unknown name throws IllegalArgumentException.
     * A fragment built without forFeed has no arguments, so getArguments() returns null and this
     * throws NullPointerException.
     */
    public Call<List<NewsItem>> feedCall(ApiService apiService) {
        String feed = getArguments().getString(ARG_FEED);
        switch (feed) {
            case "nepali_news": return apiService.getNepaliNews();
            case "news_collection": return apiService.getNewsCollection();
            case "nepali_main_news": return apiService.getNepaliMainNews();
            case "bbc_news": return apiService.getBbcNews();
            case "entertainment_news": return apiService.getEntertainmentNews();
            case "art_update": return apiService.getArtUpdates();
            case "sports_news": return apiService.getSportsNews();
            case "other_sports": return apiService.getOtherSportsNews();
            case "health_news": return apiService.getHealthNews();
            case "lifestyle": return apiService.getLifestyleNews();
            default: throw new IllegalArgumentException("No news feed " + feed);
        }
    }

    public final void loadArticles() {
        // Each load builds a new client, but over CacheInterceptor's shared cache for the cache
        // directory, so an offline load can be answered from replies cached by earlier loads of
        // any screen.
        OkHttpClient client = new OkHttpClient.Builder().cache(CacheInterceptor.sharedCache(getActivity().getCacheDir(), 1024 * 1024 * 10))
                .addInterceptor(new CacheInterceptor(this))
                .build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://feed-backend.example/").client(client);
        ApiService apiService = retrofitBuilder.addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);

        feedCall(apiService).enqueue(new Callback<List<NewsItem>>() {
            @Override
            public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
                // The spinner stops on every reply. A non-2xx status or a null body leaves the old
                // list in place with no message, unlike onFailure, which shows a toast.
                refreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    articles = new ArrayList<>(response.body());
                    adapter = new NewsCollectAdapter(articles, getContext());
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<List<NewsItem>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                // The failure can arrive after the fragment has left its activity; the toast then
                // needs a context that no longer exists, so it is skipped.
                if (getActivity() == null) return;
                Toasty.error(getActivity(), "Oops! Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only menu_main's items show while
        // this page adds its menu.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new ArticleQueryListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_news_content, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posted so it runs once the view is attached; the first load then starts with the spinner
        // on, the same state a pull leaves it in.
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
    public void onRefresh() {
        // A pull has already turned the spinner on, and loadArticles' callbacks turn it off on
        // reply or failure.
        loadArticles();
    }
}
