/*
 * Supplies the shared list screen's title and its load step. The base calls loadData on first
 * layout and on each swipe. Each call enqueues a signed getGoldPrices request, whose callback
 * stops the spinner and, on a good response, installs a fresh GoldAdapter and the update date.
 */
package com.fenrivik.hamronepalipatro;

import app.adapter.GoldAdapter;
import app.data2.RequestSigner;
import app.model.gold.GoldResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gold and silver prices per tola from gold.php, with the update date.
 */
public class GoldActivity extends RateListActivity {

    @Override
    public String screenTitle() {
        return "सुन चाँदी";
    }

    @Override
    public void loadData() {
        api().getGoldPrices(RequestSigner.createRequestSignature()).enqueue(new Callback<GoldResponse>() {
            @Override
            public void onResponse(Call<GoldResponse> call, Response<GoldResponse> response) {
                swipeRefreshLayout.setRefreshing(false);
                // A failed call or an error status only stops the spinner, so the list already
                // shown stays in place.
                if (response.isSuccessful() && response.body() != null) {
                    recyclerView.setAdapter(new GoldAdapter(GoldActivity.this, response.body().getGoldData()));
                    showUpdateDate(response.body().getDataInfo().getUpdateDate());
                }
            }

            @Override
            public void onFailure(Call<GoldResponse> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
