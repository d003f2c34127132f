/*
 * Opens YouTubePlayerFragmentActivity for one video when a view is tapped, passing the id under
 * the "videoID" extra. The activity is started from the tapped view's context, and the adapter
 * argument is not stored.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenrivik.hamronepalipatro.youtube.YouTubePlayerFragmentActivity;

public class PlayVideoClickListener implements View.OnClickListener {

    public final String videoId;
    public PlayVideoClickListener(YouTubeAdapter adapter, String videoId){
        this.videoId = videoId;
    }

     @Override
     public void onClick(View v) {
         Intent i = new Intent(v.getContext(), YouTubePlayerFragmentActivity.class);
         i.putExtra("videoID", videoId);
         v.getContext().startActivity(i);
     }
 }
