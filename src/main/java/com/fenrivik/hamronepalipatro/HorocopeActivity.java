/*
 * Fills the shared list screen with horoscope entries. Every load, first or by swipe, enqueues a
 * signed getHoroscope request. A successful reply with a body builds a new HoroscopeAdapter from
 * the details and the sign images, then shows the update date.
 */
package com.fenrivik.hamronepalipatro;

import app.adapter.HoroscopeAdapter;
import app.data2.RequestSigner;
import app.model.horoscope.HoroscopeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Today's horoscope for every sign from horoscope.php, with the update date.
 */
public class HorocopeActivity extends RateListActivity {

    @Override
    public String screenTitle() {
        return "राशिफल";
    }

    @Override
    public void loadData() {
        api().getHoroscope(RequestSigner.createRequestSignature()).enqueue(new Callback<HoroscopeResponse>() {
            @Override
            public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    // The body is read once and reused for the adapter and the date.
                    HoroscopeResponse body = response.body();
                    recyclerView.setAdapter(new HoroscopeAdapter(HorocopeActivity.this, body.getDetails(),
                            body.getHoroscopeImages()));
                    showUpdateDate(body.getDataInfo().getUpdateDate());
                }
            }

            @Override
            public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                // On failure only the spinner stops; the previous adapter, if any, keeps showing.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
