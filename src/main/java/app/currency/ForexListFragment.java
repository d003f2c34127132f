/*
 * Shows the forex rate list. loadRates builds an OkHttp client over the app's shared response
 * cache and an interceptor that serves cached data when offline. It then calls the rates API
 * through Retrofit with a fresh request signature. The response fills the RecyclerView adapter and
 * the "last updated" label. The first load starts from a runnable posted to the swipe layout, and
 * each pull-to-refresh calls loadRates again, so both routes share the same code.
 */
package app.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ForexAdapter;
import app.api.ApiService;
import app.data2.AdManager;
import app.data2.NetworkChecker;
import app.data2.RequestSigner;
import app.model.currency.ForexResponse;

import com.fenrivik.hamronepalipatro.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import java.io.IOException;

import app.news.CacheInterceptor;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ForexListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    public ForexListFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void loadRates() {
        // The app's one 10 MB response cache in the app cache directory lets the offline rule
        // below serve earlier responses.
        Cache cache = CacheInterceptor.sharedCache(getActivity().getCacheDir(), 10 * 1024 * 1024);

        OkHttpClient client = new OkHttpClient.Builder().cache(cache)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        // Connectivity is checked on every request, so the same client switches
                        // between network and cache as the device goes on or offline.
                        if (!NetworkChecker.getInstance(ForexListFragment.this.getActivity()).checkConnectivity()) {
                            // 60 × 60 × 24 × 28 = 2,419,200 seconds.
                            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                            // With only-if-cached, OkHttp answers from the cache or returns a 504
                            // without using the network; that reply is unsuccessful, so onResponse
                            // only stops the spinner.
                            request = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
                        }
                        return chain.proceed(request);
                    }
                }).build();

        // Retrofit requires the base URL to end with a slash for relative endpoint paths to
        // resolve beneath it.
        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl("https://api-host.example/api/v2/").client(client);
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();

        ApiService service = retrofit.addConverterFactory(converterFactory).build().create(ApiService.class);
        Call<ForexResponse> call = service.getForexRates(RequestSigner.createRequestSignature());

        call.enqueue(new Callback<ForexResponse>() {
            @Override
            public void onResponse(Call<ForexResponse> call, retrofit2.Response<ForexResponse> response) {
                // The indicator is stopped before the activity check so it never stays spinning.
                swipeRefresh.setRefreshing(false);
                // The fragment may have left its screen while the request ran.
                if (getActivity() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    ForexResponse forexData = response.body();
                    recyclerView.setAdapter(new ForexAdapter(getContext(), forexData.getExRates(), forexData.getCountryInfo()));
                    // The label is found in the activity's view hierarchy rather than in this
                    // fragment's view.
                    TextView dateTv = getActivity().findViewById(R.id.updated_text);
                    // Expects the data info list to have at least one entry and shows the first
                    // entry's date.
                    dateTv.setText("Last updated on: " + forexData.getDataInfo().get(0).getUpdatedDate());
                }
            }

            @Override
            public void onFailure(Call<ForexResponse> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                if (getActivity() == null) return;
                es.dmoral.toasty.Toasty.error(getActivity(), "Oops! Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_forex_conversion, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting defers the work until the layout is attached, so the refresh indicator is
        // visible while the first load runs.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadRates();
            }
        });
        AdManager.loadBannerAdInView(view);

        return view;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh builds a new client over the app's one cache each time.
        loadRates();
    }
}
