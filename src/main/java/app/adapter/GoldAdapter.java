/*
 * Lists gold product prices, binding each GoldItem's name, its price formatted by
 * NepaliFormat.format and a product image loaded with Picasso. The row count and each row come
 * straight from goldPrices by position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.NepaliFormat;
import app.model.gold.GoldItem;

import com.squareup.picasso.Picasso;

import com.fenrivik.hamronepalipatro.R;

import java.util.List;

public class GoldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Held by reference; changes to it appear only after the adapter is notified.
     */
    public List<GoldItem> goldPrices;

    public GoldAdapter(Context context, List<GoldItem> goldItems) {

        this.context = context;
        this.goldPrices = goldItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_gold, parent, false);

        return new GoldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GoldViewHolder goldViewHolder = (GoldViewHolder) holder;

        GoldItem goldItem = goldPrices.get(position);

        goldViewHolder.productNameText.setText(goldItem.getPrdName());
        // The displayed text is whatever NepaliFormat.format returns for getPriceTola, not the raw
        // value.
        String nepaliPrice = NepaliFormat.format(goldItem.getPriceTola());
        goldViewHolder.priceText.setText(nepaliPrice);

        // null means no success or error callback for the image load.
        Picasso.get().load(goldItem.getImageIcon()).into(goldViewHolder.productImage, null);
    }

    @Override
    public int getItemCount() {
        return goldPrices.size();
    }

    /**
     * Looks up the three views once, so each bind skips findViewById.
     */
    public class GoldViewHolder extends RecyclerView.ViewHolder {

        public TextView priceText, productNameText;
        public ImageView productImage;


        public GoldViewHolder(View itemView) {

            super(itemView);

            priceText = itemView.findViewById(R.id.prod_price);
            productNameText = itemView.findViewById(R.id.product_name);
            productImage = itemView.findViewById(R.id.product_image);

        }
    }
}
