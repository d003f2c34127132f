/*
 * Shows the FM station list fetched from the remote API, with swipe-to-refresh, a search box, a
 * mini player bar and a banner ad. onCreateView builds the views and posts the first loadStations
 * call. The asynchronous response replaces the stations list and attaches a new StationAdapter,
 * which the search listener filters. Tapping a station shows the mini player, stores its stream in
 * currentStreamUrl and toggles it on RadioManager, and the play button toggles that same stream.
 * The play icon follows the button's tag and the player status strings received over EventBus
 * between onStart and onStop.
 */
package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.StationAdapter;
import app.api.ApiService;
import app.model.radio.RadioStation;
import app.data2.FavouriteDbHelper;
import app.data2.NetworkChecker;
import app.data2.RequestSigner;
import app.news.CacheInterceptor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.utils.player.PlaybackStatus;
import com.fenrivik.hamronepalipatro.utils.player.RadioManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RadioFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, StationAdapter.StationClickListener {

    public StationAdapter radioAdapter;
    public AdView adView;
    public String currentStreamUrl;
    public RecyclerView recyclerView;
    public RadioManager radioManager;
    public TextView nameView;
    public ImageView iconView;
    public ImageView playTrigger;
    public View subPlayer;
    public View subPlayerAd;
    public FavouriteDbHelper dbHelper;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<RadioStation> stations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        View fragmentLayout = inflater.inflate(R.layout.fragment_radio_one, container, false);
        radioManager = RadioManager.with(getActivity());
        playTrigger = (ImageView) fragmentLayout.findViewById(R.id.playTrigger);
        // The tag records the icon state: 1 means the pause icon is showing, 2 the play icon.
        // setupPlayButton and onItemClick both read and set it.
        playTrigger.setTag(1);
        subPlayer = fragmentLayout.findViewById(R.id.sub_player);
        subPlayerAd = fragmentLayout.findViewById(R.id.sub_player_ad);

        // Opened here for onRightIconClick, which writes favourite rows through it.
        dbHelper = new FavouriteDbHelper(getActivity());
        adView = (AdView) fragmentLayout.findViewById(R.id.adView_sub);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("9BCF751495CC14189F080EEFF09942B0")
                .addTestDevice("2289314E0E0EDB5C23856C2CAEF985C3")
                .addTestDevice("435B4BA637F4DC46B08FD16E27D1E0ED")
                .addTestDevice("B4F63723D5669020DDFA8E0404393330")
                .addTestDevice("D94C8F5258429754BD13DB78131EC54F")
                .addTestDevice("78B2444E1E4A05F8945FF0BDEB6866CF")
                .build();
        adView.loadAd(adRequest);
        ImageView rightIcon = (ImageView) fragmentLayout.findViewById(R.id.right_icon);
        nameView = (TextView) fragmentLayout.findViewById(R.id.name);
        iconView = (ImageView) fragmentLayout.findViewById(R.id.imageicon);

        recyclerView= (RecyclerView) fragmentLayout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));

        swipeRefreshLayout =  (SwipeRefreshLayout) fragmentLayout.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posted so the spinner shows and the first fetch starts only after onCreateView has
        // returned and the layout is attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadStations();
            }
        });

        setupPlayButton();

        return fragmentLayout;
    }

    /**
     * Builds a fresh client and Retrofit instance over the app's one cache on every call,
     * including each swipe refresh.
     */
    public final void loadStations() {

        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in the app's cache directory.
        Cache cache = CacheInterceptor.sharedCache(getActivity().getCacheDir(), 10 * 1024 * 1024);

        // Online: accept responses up to a day old; offline: serve the cache for up to four weeks.
        okhttp3.Interceptor cacheInterceptor = new okhttp3.Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (NetworkChecker.getInstance(getActivity()).checkConnectivity()) {
                    // 60 * 60 * 24 = 86,400 seconds, one day.
                    request = request.newBuilder().header("Cache-Control", "public, max-age=" + 60 * 60 * 24).build();
                } else {
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds. With only-if-cached, OkHttp never
                    // uses the network, and if nothing usable is cached it returns a 504 response.
                    // onResponse treats that as unsuccessful, so the list stays as it was.
                    request = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28).build();
                }
                return chain.proceed(request);
            }
        };

        // Added as an application interceptor, so the cache sees the rewritten Cache-Control
        // header of each request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(cacheInterceptor)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://calendar-api.example/api/v2/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService service = retrofit.create(ApiService.class);

        // Each load passes the value RequestSigner.createRequestSignature returns at that moment.
        Call<List<RadioStation>> call = service.getFmRadios(RequestSigner.createRequestSignature());
        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so views can be touched inside them.
        call.enqueue(new Callback<List<RadioStation>>() {
            @Override
            public void onResponse(Call<List<RadioStation>> call, Response<List<RadioStation>> response) {
                // The fragment may have left its screen while the request ran.
                if (getActivity() == null) return;
                Toasty.success(getActivity(), "Radio loaded successfully!", Toast.LENGTH_SHORT).show();
                // The spinner stops on every response, successful or not; an unsuccessful response
                // or a null body leaves the current list and adapter in place.
                swipeRefreshLayout.setRefreshing(false);

                if (response.isSuccessful()) {
                    List<RadioStation> stations = response.body();
                    if (stations != null) {
                        // The field is pointed at a new copy of the response rather than refilled,
                        // and a new adapter is built over it.
                        RadioFragment.this.stations = new ArrayList<>(stations);
                        radioAdapter = new StationAdapter(RadioFragment.this.stations, getContext(), RadioFragment.this);

                        recyclerView.setAdapter(radioAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RadioStation>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                if (getActivity() == null) return;
                Toasty.error(getActivity(), "Oops! Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu, such as those the activity added, so only
        // menu_main's items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The listener holds this fragment rather than an adapter, so it reaches whichever
        // radioAdapter the latest load attached.
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    public void setupPlayButton() {
        playTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a station tap has set currentStreamUrl.
                if (TextUtils.isEmpty(currentStreamUrl)) return;

                radioManager.playOrPause(currentStreamUrl);

                // Example: tag 1 (pause icon showing) means this tap paused the stream, so the
                // play icon and tag 2 are set; the next tap sets the pause icon and tag 1 again.
                if (playTrigger.getTag().equals(1)) {
                    playTrigger.setImageResource(R.drawable.ic_play_arrow_black);
                    playTrigger.setTag(2);
                } else {
                    playTrigger.setImageResource(R.drawable.ic_pause_black);
                    playTrigger.setTag(1);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        loadStations();
    }

    /** Listens to the player's states only while the page is started, so onEvent sets the icon. */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Receives plain strings posted on the default EventBus; every string except the PLAYING
     * value, including LOADING and ERROR, leaves the play icon showing.
     */
    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            // LOADING and ERROR also show a short toast before the icon is set below.
            case "PlaybackStatus_LOADING":
                Toast.makeText(getActivity(), R.string.loading, Toast.LENGTH_SHORT).show();
                break;
            case "PlaybackStatus_ERROR":
                Toast.makeText(getActivity(), R.string.no_stream, Toast.LENGTH_SHORT).show();
                break;
        }

        playTrigger.setImageResource(event.equals("PlaybackStatus_PLAYING") ? R.drawable.ic_pause_black : R.drawable.ic_play_arrow_black);
    }

    @Override
    public void onItemClick(RadioStation station) {
        subPlayer.setVisibility(View.VISIBLE);
        subPlayerAd.setVisibility(View.VISIBLE);
        // From here on, this is the stream the play button toggles.
        currentStreamUrl = station.getStream();
        // Uses playOrPause, so tapping the station that is already playing pauses it; the icon
        // below follows.
        radioManager.playOrPause(currentStreamUrl);
        nameView.setText(station.getName());
        // Picasso loads the image asynchronously and shows the placeholder until it arrives; the
        // null callback means success or failure is not reported.
        RequestCreator creator = Picasso.get().load(station.getStationImage());
        creator.placeholder(R.drawable.ic_fm_radio_db);
        creator.into(iconView, null);
        // Tag 1 with the pause icon, or tag 2 with the play icon when the tap paused the station,
        // so the next play button tap matches the icon.
        boolean paused = PlaybackStatus.PAUSED.equals(radioManager.status);
        playTrigger.setImageResource(paused ? R.drawable.ic_play_arrow_black : R.drawable.ic_pause_black);
        playTrigger.setTag(paused ? 2 : 1);
    }

    @Override
    public void onRightIconClick(RadioStation station) {

        // Writes the station's name, detail text and stream URL as one new row of
        // favourite_fmradio, through the helper opened in onCreateView.
        String stationName = station.getName();
        String stationDesc = station.getTextDetail();
        String stationUrl = station.getStream();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("station_name", stationName);
        values.put("station_desc", stationDesc);
        values.put("station_url", stationUrl);

        db.insert("favourite_fmradio", null, values);
        // The database is closed right after the single insert; getWritableDatabase opens it again
        // on the next call.
        db.close();

        radioAdapter.notifyDataSetChanged();
        // Below API level 19 (KITKAT) the row is still saved, but no toast is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Toasty.success(getActivity(), "Radio Added to favourite list", Toast.LENGTH_LONG).show();
        }
    }
}
