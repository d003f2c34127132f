/*
 * Shows vegetable prices, one row per VegetableRate with name, unit, retail price and wholesale
 * price. onCreateViewHolder inflates the row with the stored context. VegetableViewHolder caches
 * the row's views and gives its left strip a random colour from the androidcolors array. The
 * colour is chosen when a holder is created, not when it is bound, so a recycled row keeps its
 * colour while showing a different vegetable.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.vegetable.VegetableRate;

import com.fenrivik.hamronepalipatro.R;

import java.util.List;
import java.util.Random;

public class VegetablePriceAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<VegetableRate> items;

    public VegetablePriceAdapter(Context context, List<VegetableRate> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vegetable_price, parent, false);
        return new VegetableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        VegetableViewHolder holder = (VegetableViewHolder) viewHolder;
        final VegetableRate item = items.get(position);

        holder.name.setText(item.getVegetable());
        holder.unit.setText(item.getUnit());
        holder.retailPrice.setText(item.getRetailPrice());
        holder.wholesalePrice.setText(item.getWholesalePrice());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VegetableViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView unit;
        public TextView retailPrice;
        public TextView wholesalePrice;
        public LinearLayout leftDecoLayout;

        public VegetableViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.veg_name);
            unit = itemView.findViewById(R.id.veg_unit);
            retailPrice = itemView.findViewById(R.id.retail_price);
            wholesalePrice = itemView.findViewById(R.id.wholesale_price);
            leftDecoLayout = itemView.findViewById(R.id.left_deco_layout);

            // The array must not be empty, because nextInt(0) throws IllegalArgumentException.
            // Example: with 10 colours nextInt returns 0 to 9, and each of these is a valid index.
            int colors[] = context.getResources().getIntArray(R.array.androidcolors);

            int random = new Random().nextInt(colors.length);
            leftDecoLayout.setBackgroundColor(colors[random]);
        }
    }
}
