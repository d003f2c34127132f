/*
 * Shows the saved favourite stations in a list with swipe-to-refresh, a mini player bar and a
 * banner ad. onCreateView builds the views, then posts a task that shows the spinner and calls
 * loadFavourites. loadFavourites reads the rows from FavouriteDbHelper into the favourites list
 * and attaches a new FavouriteAdapter. onRefresh empties that list and loads it again. The play
 * button goes through PlayClickListener, which reads currentStreamUrl and the static radioManager
 * from this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FavouriteAdapter;
import app.model.radio.RadioInfo;
import app.data2.FavouriteDbHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.utils.player.RadioManager;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FavouriteAdapter.FavouriteListener {

    public FavouriteAdapter favouriteAdapter;
    public View subPlayer;
    public View subPlayerAd;
    public AdView adView;
    public TextView nameView;
    public ImageView playTrigger;
    public FavouriteDbHelper dbHelper;
    /**
     * Read by PlayClickListener, whose button does nothing while this is null or empty.
     */
    public String currentStreamUrl;
    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;
    public ArrayList<RadioInfo> favourites = new ArrayList<>();
    /**
     * Static so PlayClickListener can reach it through the class; it is set again each time a view
     * is created.
     */
    public static RadioManager radioManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLayout = inflater.inflate(R.layout.fragment_radio_fav_two, container, false);

        radioManager = RadioManager.with(getActivity());
        playTrigger= (ImageView) fragmentLayout.findViewById(R.id.playTrigger);
        subPlayer = fragmentLayout.findViewById(R.id.sub_player);
        subPlayerAd = fragmentLayout.findViewById(R.id.sub_player_ad);
        adView = (AdView) fragmentLayout.findViewById(R.id.adView_sub);

        // Requests from the listed devices are served test ads instead of live ones.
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
        ImageView iconView = (ImageView) fragmentLayout.findViewById(R.id.imageicon);

        recyclerView=(RecyclerView)fragmentLayout.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));

        swipeRefreshLayout =  (SwipeRefreshLayout) fragmentLayout.findViewById(R.id.swipe_container_2);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posted so the spinner and the first load run after onCreateView has returned and the
        // layout is attached; loadFavourites needs recyclerView and swipeRefreshLayout already
        // set.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadFavourites();
            }
        });

        playTrigger.setOnClickListener(new PlayClickListener(this));

        return fragmentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reloads each time this page becomes visible, for example after a favourite is added on the
     * other tab. The pager may say so before the view is made; onCreateView loads it then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            onRefresh();
        }
    }

    public final void loadFavourites() {
        // The database read below runs on the calling thread with no callback, so the spinner can
        // be cleared before it starts.
        swipeRefreshLayout.setRefreshing(false);
        dbHelper = new FavouriteDbHelper(getActivity());
        // Replaces the rows, since a new view may load again into the list the fragment kept.
        favourites.clear();
        favourites.addAll(dbHelper.getFavourites());
        // A fresh adapter is made on every load, with this fragment passed as its
        // FavouriteListener.
        favouriteAdapter = new FavouriteAdapter(favourites, getContext(), this);
        recyclerView.setAdapter(favouriteAdapter);
        favouriteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Example: with 3 rows, index 0 is removed three times, then items 0 to 2 are reported
        // removed to the old adapter before loadFavourites attaches a new one.
        int size = favourites.size();
        if (size > 0) {

            // Empty the list before reloading it from the database.
            for (int i = 0; i < size; i++) {
                favourites.remove(0);
            }

            favouriteAdapter.notifyItemRangeRemoved(0, size);
        }

        loadFavourites();
    }
}
