/*
 * Shows news items in three row kinds chosen by position: heading rows, ad banner rows and normal
 * news rows. getItemViewType maps each position to a kind, and onCreateViewHolder builds a
 * matching view, either an inflated layout or a new AdMob banner. onBindViewHolder fills only the
 * non-ad rows and attaches a NewsClickListener that opens the item. Like the car list, the adapter
 * keeps allItems as the full set and items as the rows shown, and getFilter swaps items by title
 * match.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NewsItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.ads.AdView;
import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;

public class NewsCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public ArrayList<NewsItem> items = new ArrayList<>();
    public ArrayList<NewsItem> allItems = new ArrayList<>();
    /**
     * Same object as context, cast in the constructor because the banner is built from it.
     */
    public Activity activity;
    public Context context;

    public NewsCollectAdapter(ArrayList<NewsItem> items, Context context) {

        this.context = context;
        this.items = items;
        this.allItems = items;
        // Throws ClassCastException unless the context passed in is an Activity.
        this.activity = (Activity) context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // getItemViewType returns 1 for position 0 and every multiple of 5.
        if (viewType == 1) {

            return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newscollect_head, viewGroup, false));
        }

        else if (viewType == 3) {

            //Crate new AdMob Banner and assign custom ID
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(activity.getString(R.string.hnp_nepali_news_banner));

            // Calculate the height in pixels of the ad for the screen density
            final float density = activity.getResources().getDisplayMetrics().density;
            // Converts the banner's dp height to pixels; for example, the 50 dp banner at density
            // 2.0 gives 100 px.
            int adHeightPx = Math.round(AdSize.BANNER.getHeight() * density);

            final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, adHeightPx);
            adView.setLayoutParams(layoutParams);

            // Request an ad with the registered test devices
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("0F4D717B0915296892D166769B04519C");
            builder.addTestDevice("9B04DE317DB6107BAFAAE9CA4CC2C4CE");
            builder.addTestDevice("22A04F801480B7234366D22725F71175");
            builder.addTestDevice("4367BC051AC5D9DEDB6DBC23CCA8454B");
            builder.addTestDevice("B41BE3BF00BBE0833D368D0293ABD838");
            builder.addTestDevice("D9543E7A7665BAF4A73EC2A33B525EA1");
            builder.addTestDevice("78C2D98992A97791F38BB8C5A3DF1DC7");

            // The ad loads once, when the holder is created; binding never reloads it.
            adView.loadAd(builder.build());

            // The AdView itself is the row view, so none of the holder's findViewById lookups
            // match and all its fields are null.
            return new NewsViewHolder(adView);

        }

        else {

            // Type 2, and any other value, uses the normal news layout.
            return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newscollect, viewGroup, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        NewsViewHolder newsHolder = (NewsViewHolder) viewHolder;

        //skip positions where the ad banner may be shown

        if (getItemViewType(position) != 3) {
            // Ad rows are left out because their holder fields are null; heading and normal rows
            // both bind text, image and click.
            String title = items.get(position).getTitle();
            String description = items.get(position).getDescription();
            String source = items.get(position).getSource();

            newsHolder.titleText.setText(title);
            newsHolder.descText.setText(description);
            newsHolder.sourceText.setText(source);

            //set the images
            String url = items.get(position).getImage();

            RequestCreator request = Picasso.get().load(url);
            // default image
            request.placeholder(R.drawable.default_news_no_image);
            request.into(newsHolder.imageView, null);

            // The position is captured now, and the listener reads adapter.items at that index
            // when tapped.
            newsHolder.cardView.setOnClickListener(new NewsClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // Ad positions are still indices into items, so every row, banner or not, counts toward
        // this size.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Order matters: a position that is both a multiple of 5 and one more than a multiple of
        // 6, such as 25, becomes a heading because that test comes first. Traced: 0 heading, 1 ad,
        // 2 to 4 news, 5 heading, 6 news, 7 ad, 8 and 9 news, 10 heading, 13 ad.
        if (position == 0) {
            //Special Type for Title

            return 1;
        }

        else if (position % 5 == 0) {
            //Title layout again

            return 1;
        }

        else if (position % 6 == 1) {
            //Type 3 for the ad banner

            return 3;
        }

        else {
            //Type 2 for normal news

            return 2;
        }
    }

    /**
     * Shared by all three row kinds; any field whose id is missing from the row's view stays null.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, descText, sourceText;
        public ImageView imageView;
        public CardView cardView;

        public NewsViewHolder(View itemView) {

            super(itemView);

            titleText = itemView.findViewById(R.id.news_title);
            descText = itemView.findViewById(R.id.news_desc);
            sourceText = itemView.findViewById(R.id.news_source_txt);
            imageView = itemView.findViewById(R.id.news_image);
            cardView = itemView.findViewById(R.id.news_layout_card);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // The list shown changes only in publishResults, on the main thread.
                ArrayList<NewsItem> filtered;
                // An empty query republishes allItems itself, so items and allItems share one list
                // again.
                if (charString.isEmpty()) {
                    filtered = allItems;
                }
                else {
                    ArrayList<NewsItem> filteredList = new ArrayList<>();
                    for (NewsItem newsItem: allItems) {
                        // A case-insensitive substring match on the title only; description and
                        // source are not searched.
                        if (newsItem.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(newsItem);
                        }
                    }
                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Row kinds are recomputed by position afterwards, so heading and ad slots fall at
                // the same positions in the filtered list, not next to the same items.
                items = (ArrayList<NewsItem>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }
}
