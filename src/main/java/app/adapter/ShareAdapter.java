/*
 * Shows stock rows (NepseStock) that expand when tapped and can be narrowed by organisation name.
 * onBindViewHolder copies a stock's trading figures into ShareViewHolder and colours the closing
 * price and the difference card by the sign of the difference. It also sets a ShareToggleListener
 * that flips the stock's selected flag, and bindSubItem shows or hides the detail section from
 * that flag on every bind. getFilter matches names against allShares, and publishResults swaps in
 * the list to show. The expanded state lives on each NepseStock rather than in the holder, so it
 * survives recycling and filtering.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NepseStock;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;

public class ShareAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The list currently shown; getItemCount and every bind read it, and publishResults replaces
     * it with the filter's result.
     */
    public ArrayList<NepseStock> shares = new ArrayList<>();
    /**
     * The list the filter searches; an empty query shows it as it is.
     */
    public ArrayList<NepseStock> allShares = new ArrayList<>();

    public ShareAdapter(ArrayList<NepseStock> shares, Context context) {
        this.shares = shares;
        this.allShares = shares;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false);
        return new ShareViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ShareViewHolder holder = (ShareViewHolder) viewHolder;
        final NepseStock share = shares.get(position);
        // Setting the detail section's visibility on every bind stops a recycled holder from
        // showing another stock's expanded state.
        holder.bindSubItem(share);
        String organizationName = shares.get(position).getOrgName();
        String closingPrice = shares.get(position).getClosePrice();
        String difference = shares.get(position).getDiff();
        String previousClosing = shares.get(position).getPrevClosing();
        String numberOfTran = shares.get(position).getNoTrans();
        String amount = shares.get(position).getAmount();
        String maxPrice = shares.get(position).getMaxPrice();
        String minPrice = shares.get(position).getMinPrice();
        String tradedShare = shares.get(position).getTradedShares();

        holder.orgName.setText(organizationName);
        holder.closingPrice.setText(closingPrice);
        holder.differencePrice.setText(difference);
        holder.previousClosing.setText(previousClosing);
        holder.transactionCount.setText(numberOfTran);
        holder.amount.setText(amount);
        holder.maxPrice.setText(maxPrice);
        holder.minPrice.setText(minPrice);
        holder.tradedShares.setText(tradedShare);

        //Set Action Event on sub item
        holder.itemView.setOnClickListener(new ShareToggleListener(this, share, position));

        // Worked cases: a difference of "1.5" parses positive and gives green #009624, and "-2"
        // gives red #d50000. "0" or any non-numeric text stays at amber #ffab00.
        Double diffPrice = 0.0;
        try {
            diffPrice = Double.parseDouble(difference);
        } catch (NumberFormatException e) {
            // a non-numeric difference counts as unchanged
            diffPrice = 0.0;
        }
        String appColor = "#ffab00";
        if (diffPrice > 0.0) {
            appColor = "#009624";

        }else{
            if(diffPrice != 0.0){
                appColor =  "#d50000";
            }
        }

        // The same colour is used for the difference card background and the closing price text,
        // so the two always match.
        holder.differenceCard.setCardBackgroundColor(Color.parseColor(appColor));
        holder.closingPrice.setTextColor(Color.parseColor(appColor));
    }

    @Override
    public int getItemCount() {
        return shares.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on the organisation name; an empty
                // query returns the allShares list itself rather than a copy.
                String charString = constraint.toString();
                // The list shown changes only in publishResults, on the main thread.
                ArrayList<NepseStock> filtered;
                if (charString.isEmpty()) {
                    filtered = allShares;
                } else {
                    ArrayList<NepseStock> filteredList = new ArrayList<>();
                    for (NepseStock share : allShares) {
                        if (share.getOrgName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(share);
                        }
                    }
                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering always stores an
                // ArrayList<NepseStock>; notifyDataSetChanged then rebinds every row.
                shares = (ArrayList<NepseStock>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's figure views, the collapsible detail section and the card whose colour shows
     * the direction of the price change.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {


        public TextView orgName;
        public TextView closingPrice;
        public TextView differencePrice;
        public TextView previousClosing;
        public TextView transactionCount;
        public TextView amount;
        public TextView maxPrice;
        public TextView minPrice;
        public TextView tradedShares;

        public View subItem;
        public CardView differenceCard;

        public ShareViewHolder(View v) {
            super(v);

            orgName = v.findViewById(R.id.org_name);
            closingPrice = v.findViewById(R.id.closing_price);
            differencePrice = v.findViewById(R.id.difference_price);
            previousClosing = v.findViewById(R.id.prev_closing);
            transactionCount = v.findViewById(R.id.no_of_transaction);
            amount = v.findViewById(R.id.amount);
            maxPrice = v.findViewById(R.id.max_price);
            minPrice = v.findViewById(R.id.min_price);
            tradedShares = v.findViewById(R.id.traded_shares);


            subItem = v.findViewById(R.id.sub_item);
            differenceCard = v.findViewById(R.id.difference_card);
            CardView headerCard = v.findViewById(R.id.header_card);


        }

        /**
         * Called from onBindViewHolder; it only applies the stock's expanded state.
         */
        public void bindSubItem(NepseStock share) {
            setSubItemVisibility(share);
        }


        private void setSubItemVisibility(NepseStock share) {
            //Toggle on select of item
            final boolean isExpanded = share.isSelected();
            // GONE rather than INVISIBLE takes the section out of the layout, so a collapsed row
            // shrinks to its header.
            subItem.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }
    }
}
