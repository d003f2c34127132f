package app.news;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrivik.hamronepalipatro.nepalinews.NewsHorizontalScrollFragment;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HorizontalNewsAdapter;
import app.model.PushNotification;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the fragment's horizontal strip with the notifications that came back. A failed status, a
 * null body or a failed call leaves the strip as it was.
 */
public class HorizontalNewsCallback implements Callback<List<PushNotification>> {

    /**
     * The callback writes the fragment's fields directly, so the fragment's recyclerView must
     * exist before a reply arrives.
     */
    public final NewsHorizontalScrollFragment fragment;

    public HorizontalNewsCallback(NewsHorizontalScrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<PushNotification>> call, Response<List<PushNotification>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The list is replaced on each reply, not appended to.
            fragment.newsItems = new ArrayList<>(response.body());
            // A new adapter for each reply keeps the adapter and newsItems pointing at the same
            // list.
            fragment.newsAdapter = new HorizontalNewsAdapter(fragment.getActivity(), fragment.newsItems);
            // The fragment sets no layout manager of its own; the strip scrolls sideways.
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            fragment.recyclerView.setAdapter(fragment.newsAdapter);
        }
    }

    @Override
    public void onFailure(Call<List<PushNotification>> call, Throwable t) {
    }
}
