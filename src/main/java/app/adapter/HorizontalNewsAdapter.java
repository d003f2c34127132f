/*
 * Shows push-notification news items as horizontal cards carrying only a title, and each card
 * opens its item's URL when tapped. onBindViewHolder sets the title and attaches a
 * HorizontalNewsClickListener built from this adapter and the URL. That listener uses the
 * adapter's context for the connectivity check and the in-app browser.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PushNotification;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.Random;

public class HorizontalNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Row source, read by position and sized by getItemCount.
     */
    public ArrayList<PushNotification> newsItems;

    public HorizontalNewsAdapter(Context context, ArrayList<PushNotification> newsItems) {

        this.context = context;
        this.newsItems = newsItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_news_horizontal, parent, false);

        return new HorizontalNewsViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HorizontalNewsViewHolder horizontalNewsViewHolder = (HorizontalNewsViewHolder) holder;

        PushNotification newsItem = newsItems.get(position);

        horizontalNewsViewHolder.titleText.setText(newsItem.getTitle());

        String url = newsItem.getNewsUrl();

        // A fresh listener is attached on every bind and replaces the one from the card's previous
        // item, so a recycled card opens the URL of the item it now shows.
        horizontalNewsViewHolder.cardView.setOnClickListener(new HorizontalNewsClickListener(this, url));

    }

    @Override
    public int getItemCount() {

        return newsItems.size();
    }

    public class HorizontalNewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public CardView cardView;
        public HorizontalNewsViewHolder(View itemView) {

            super(itemView);

            titleText = itemView.findViewById(R.id.news_notification_title);
            cardView = itemView.findViewById(R.id.news_notification_card_hor);

            // The colour is chosen once when the holder is created, so it follows the recycled
            // card rather than the news item; the colour array must be non-empty.
            int androidColors[] = context.getResources().getIntArray(R.array.androidcolors);
            int randomColor = androidColors[new Random().nextInt(androidColors.length)];
            cardView.setCardBackgroundColor(randomColor);
        }
    }
}
