/*
 * Lists foreign exchange rates, one row per entry in rates, showing the currency code (with its
 * unit when that is not 1), a full name, buy and sell values and a flag icon. rates and flags are
 * parallel lists matched by index: row N takes the rate at N and the currency info at N. The two
 * lists must therefore be in the same order, and flags must be at least as long as rates. Each
 * view holder gets a random accent colour when it is created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.currency.CurrencyInfo;
import app.model.currency.ExchangeRate;

import com.squareup.picasso.Picasso;

import com.fenrivik.hamronepalipatro.R;

import java.util.List;
import java.util.Random;

public class ForexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row source; its size sets the row count.
     */
    public List<ExchangeRate> rates;
    /**
     * Read by the same index as rates; no lookup by currency code is done.
     */
    public List<CurrencyInfo> flags;
    public Context context;

    public ForexAdapter(Context context, List<ExchangeRate> rates, List<CurrencyInfo> flags) {

        this.context = context;
        this.rates = rates;
        this.flags = flags;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_forex_nepal, parent, false);

        return new ForexViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ForexViewHolder forexViewHolder = (ForexViewHolder) holder;

        final ExchangeRate exchangeRate = rates.get(position);
        final CurrencyInfo currencyInfo = flags.get(position);

        String currencyName;
        // getBaseValue must hold a plain integer string, since parseInt throws
        // NumberFormatException on anything else, such as "1.0".
        int unit = Integer.parseInt(exchangeRate.getBaseValue());

        // The unit is shown only when it is not 1. For example, a currency code "X" with unit 10 is
        // shown as "X (10)".
        if (unit == 1){
            currencyName = exchangeRate.getBaseCurrency();
            forexViewHolder.nameText.setText(currencyName);
        } else {
            currencyName = exchangeRate.getBaseCurrency() + " (" + String.valueOf(unit) + ")";
            forexViewHolder.nameText.setText(currencyName);
        }

        forexViewHolder.fullNameText.setText(currencyInfo.getFullName());
        forexViewHolder.buyText.setText(exchangeRate.getTargetBuy());
        forexViewHolder.sellText.setText(exchangeRate.getTargetSell());

        String iconUrl = currencyInfo.getIconUrl();
        // The icon URL goes straight to Picasso with no resize or placeholder, and null means no
        // load callback.
        Picasso.get().load(iconUrl).into(forexViewHolder.flagImage, null);

    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    /**
     * Inner (non-static) class so the constructor can read the adapter's context.
     */
    public class ForexViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView buyText;
        public TextView sellText;
        public TextView fullNameText;
        public ImageView flagImage;
        public LinearLayout decoLayout;

        public ForexViewHolder(View itemView) {

            super(itemView);

            nameText = itemView.findViewById(R.id.currency_name);
            buyText = itemView.findViewById(R.id.kharid_price);
            sellText = itemView.findViewById(R.id.bikri_price);
            flagImage = itemView.findViewById(R.id.country_icon);
            fullNameText = itemView.findViewById(R.id.full_currency_name);
            decoLayout = itemView.findViewById(R.id.left_deco_layout);

            // Runs once per holder, not per bind, so a recycled row keeps its colour when it shows
            // a different currency; the colour array must be non-empty or nextInt throws
            // IllegalArgumentException.
            int androidColors[] = context.getResources().getIntArray(R.array.androidcolors);
            int randomColor = androidColors[new Random().nextInt(androidColors.length)];
            decoLayout.setBackgroundColor(randomColor);

        }
    }
}
