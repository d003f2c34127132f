/*
 * Loads NEPSE stocks through the shared list screen and links a SearchView from menu_main to the
 * adapter's filter. Each successful load builds a new ShareAdapter from a copy of the response and
 * stores it in shareAdapter, which the search listener reads. A failed or empty response keeps
 * whatever adapter was there before.
 */
package com.fenrivik.hamronepalipatro;

import android.view.Menu;

import androidx.appcompat.widget.SearchView;

import app.adapter.ShareAdapter;
import app.data2.RequestSigner;
import app.model.NepseStock;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The NEPSE share market from nepse.php: rows expand on tap, the search box filters by company.
 */
public class ShareActivity extends RateListActivity {

    /**
     * Null until the first successful load and replaced on each refresh, so text already in the
     * search box is not applied to a newly loaded list.
     */
    public ShareAdapter shareAdapter;

    @Override
    public String screenTitle() {
        return "शेयर बजार";
    }

    @Override
    public void loadData() {
        api().getNepseStocks(RequestSigner.createRequestSignature()).enqueue(new Callback<List<NepseStock>>() {
            @Override
            public void onResponse(Call<List<NepseStock>> call, Response<List<NepseStock>> response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    // The body is copied into a new ArrayList before it reaches the adapter.
                    shareAdapter = new ShareAdapter(new ArrayList<>(response.body()), ShareActivity.this);
                    recyclerView.setAdapter(shareAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<NepseStock>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling, since
                // filtering already follows each change of text.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the list has loaded there is no adapter, so typing does nothing.
                if (shareAdapter != null) {
                    shareAdapter.getFilter().filter(newText);
                }
                // Reports the change as handled even when no adapter exists yet.
                return true;
            }
        });
        return true;
    }
}
