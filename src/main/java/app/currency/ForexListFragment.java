package app.currency;

import app.helper.common.text.StringAppender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import h.d_2;
import h.n;
import h.o;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ForexListFragment extends Fragment implements SwipeRefreshLayout.h_2 {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    public ForexListFragment() { }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        c();
    }

    public final void loadRates() {
        // A 10 MB response cache in the app cache directory lets the offline rule below serve
        // earlier responses.
        Cache cache = new Cache(c().getCacheDir(), 10 * 1024 * 1024);

        OkHttpClient client = StringAppender.a(cache)
                .a(new Interceptor() {
                    @Override
                    public Response a(Interceptor.Chain chain) throws IOException {
                        Request request = chain.d();
                        // Offline requests are forced to the cache only; with nothing cached the
                        // call fails and onFailure shows the error toast.
                        if (!NetworkChecker.getInstance(ForexListFragment.this.c()).checkConnectivity()) {
                            // 60*60*24*28 = 2,419,200 seconds, so cached data up to 28 days old is
                            // accepted.
                            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                            request = StringAppender.a("public, only-if-cached, max-stale=", maxStale, request.f(), "Cache-Control");
                        }
                        return chain.a(request);
                    }
                }).a();

        o.b_2 retrofit = StringAppender.a("https://api-host.example/api/v2/", client);
        h.r.a.a_2 converterFactory = h.r.a.a_2.b();

        ApiService service = (ApiService) StringAppender.a(converterFactory, "factory == null", retrofit.d,
                converterFactory, retrofit, ApiService.class);
        h.b_2<ForexResponse> call = service.getForexRates(RequestSigner.createRequestSignature());

        call.a(new d_2<ForexResponse>() {
            @Override
            public void a(h.b_2<ForexResponse> call, n<ForexResponse> response) {
                swipeRefresh.setRefreshing(false);
                // Non-successful or empty responses just stop the spinner, leaving the previous
                // list and date displayed.
                if (response.a() && response.b != null) {
                    ForexResponse forexData = response.b;
                    recyclerView.setAdapter(new ForexAdapter(l(), forexData.getExRates(), forexData.getCountryInfo()));
                    TextView dateTv = c().findViewById(R.id.updated_text);
                    // Assumes getDataInfo has at least one element; an empty list throws here.
                    dateTv.setText("Last updated on: " + forexData.getDataInfo().get(0).getUpdatedDate());
                }
            }

            @Override
            public void a(h.b_2<ForexResponse> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                d.a.a.e_2.a(c(), "Oops! Something went wrong!", 0).show();
            }
        });
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_forex_conversion, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(c()));

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting delays setRefreshing until the layout is attached, so the indicator shows on
        // first load.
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
    public void m() {
        // Pull-to-refresh builds a new client and cache each time rather than reusing one.
        loadRates();
    }
}
