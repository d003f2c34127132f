/*
 * Lists push notifications with a title and send date, and each card opens the notification's news
 * URL through a NotificationClickListener. The listener keeps this adapter for its context, so the
 * context given here is also the one used for the connectivity check and the in-app browser. Every
 * holder gets a random accent colour once, when it is created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PushNotification;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.Random;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Row source, read by position and sized by getItemCount.
     */
    public ArrayList<PushNotification> items;
    public Context context;

    public NotificationAdapter(Context context, ArrayList<PushNotification> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_news_notification, parent, false);

        return new NotificationViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

        PushNotification item = items.get(position);

        notificationViewHolder.titleText.setText(item.getTitle());
        // getSendDate is shown as given, with no formatting.
        notificationViewHolder.dateText.setText(item.getSendDate());

        String url = item.getNewsUrl();

        // Replaced on each bind, so a recycled card carries the current item's URL.
        notificationViewHolder.cardView.setOnClickListener(new NotificationClickListener(this, url));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, dateText;
        public LinearLayout decoLayout;
        public CardView cardView;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.news_notification_title);
            dateText = itemView.findViewById(R.id.news_notification_date);
            decoLayout = itemView.findViewById(R.id.left_deco_layout);
            cardView = itemView.findViewById(R.id.news_notification_card);

            // Picked per holder, not per item; the colour array must be non-empty.
            int androidColors[] = context.getResources().getIntArray(R.array.androidcolors);
            int randomColor = androidColors[new Random().nextInt(androidColors.length)];
            decoLayout.setBackgroundColor(randomColor);

        }
    }
}
