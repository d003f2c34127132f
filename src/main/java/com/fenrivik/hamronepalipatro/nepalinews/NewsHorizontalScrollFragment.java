/*
 * A fragment that inflates a horizontal RecyclerView and, while building its view, starts an
 * asynchronous request for push-notification news items. The request goes through Retrofit over an
 * OkHttp client with a cache from CacheInterceptor, and the reply is handed to a
 * HorizontalNewsCallback that is given this fragment.
 */
package com.fenrivik.hamronepalipatro.nepalinews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HorizontalNewsAdapter;
import app.news.CacheInterceptor;
import app.news.HorizontalNewsCallback;
import app.api.ApiService;
import app.data2.RequestSigner;
import app.model.PushNotification;

import com.fenrivik.hamronepalipatro.R;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class NewsHorizontalScrollFragment extends Fragment {
    public RecyclerView recyclerView;
    public HorizontalNewsAdapter newsAdapter;
    /**
     * Starts empty, and nothing in this class fills it.
     */
    public ArrayList<PushNotification> newsItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_horizontal_scroll_fragment, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_recyclerview_horizontal);

        // Called before the view is returned, so the request is already queued when the fragment
        // first appears.
        loadNewsData();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    private void loadNewsData() {

        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
        long cacheSize = 10 * 1024 * 1024; // 10 MB

        // getActivity() is called on the fragment; this setup needs the fragment to be attached when the
        // view is built.
        Cache cache = CacheInterceptor.sharedCache(this.getActivity().getCacheDir(), cacheSize);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://backend.example/api/v2/")
                .client(new OkHttpClient.Builder().cache(cache).addInterceptor(new CacheInterceptor(this)).build());

        retrofit2.converter.gson.GsonConverterFactory factory = retrofit2.converter.gson.GsonConverterFactory.create();
        ApiService service = retrofitBuilder.addConverterFactory(factory).build().create(ApiService.class);


        // Each load sends a fresh signature from RequestSigner with the request.
        retrofit2.Call<List<PushNotification>> call = service.getPushNotifications(RequestSigner.createRequestSignature());

        // enqueue runs the call off the main thread and hands its result to the callback.
        call.enqueue(new HorizontalNewsCallback(this));
    }
}
