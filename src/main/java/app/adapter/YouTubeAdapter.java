/*
 * Lists YouTube video results with a title, channel, publish date and thumbnail, and opens a
 * player for a video when its card is tapped. getItemViewType marks position 0 as type 1, so the
 * first video uses the head layout and every other row uses the regular layout. Both layouts feed
 * the same YouTubeViewHolder, so each must contain the ids it looks up. Binding attaches to the
 * card a PlayVideoClickListener that carries the video id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.model2.VideoInfo;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;

public class YouTubeAdapter extends RecyclerView.Adapter {

    public ArrayList<VideoInfo> videos = new ArrayList<>();


    public YouTubeAdapter(ArrayList<VideoInfo> videos, Context context) {
        this.videos = videos;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with five videos, position 0 returns 1 and positions 1 to 4 return 2.
        // RecyclerView keeps a separate pool of recycled holders for each type, so it never reuses
        // a head row for a regular one.
        return (position == 0) ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        YouTubeViewHolder holder;
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube_videos_head, parent, false);
            holder = new YouTubeViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube_videos, parent, false);
            holder = new YouTubeViewHolder(v);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        YouTubeViewHolder holder = (YouTubeViewHolder) viewHolder;
        VideoInfo videoInfo = videos.get(position);
        String videoId = videoInfo.getVideoId();
        holder.title.setText(videoInfo.getTitle());
        holder.channelName.setText(videoInfo.getChannelName());
        holder.publishDate.setText(videoInfo.getPublishDate());

        // The thumbnail loads asynchronously with Picasso; the null callback means success and
        // failure are not handled here.
        Picasso.get().load(videoInfo.getImage()).into(holder.image, null);
        holder.card.setOnClickListener(new PlayVideoClickListener(this, videoId));

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class YouTubeViewHolder extends RecyclerView.ViewHolder {


        public TextView title;
        public TextView channelName;
        public TextView publishDate;
        public ImageView image;
        public CardView card;

        public YouTubeViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.youtube_title);
            channelName = itemView.findViewById(R.id.channel_name);
            publishDate = itemView.findViewById(R.id.publish_date);
            image = itemView.findViewById(R.id.youtube_image);
            card = itemView.findViewById(R.id.youtube_card_layout);

        }
    }
}
