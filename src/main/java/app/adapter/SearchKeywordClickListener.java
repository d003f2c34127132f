/*
 * Starts YouTubeVideosActivity from the tapped view's context, with the keyword under
 * "keyword_data" and the string "15" under "max_output". The adapter argument is not kept, so each
 * instance holds only its keyword.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenrivik.hamronepalipatro.youtube.YouTubeVideosActivity;

public class SearchKeywordClickListener implements View.OnClickListener {

    public final String keyword;

    public SearchKeywordClickListener(DashboardAdapter adapter, String keyword){
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(v.getContext(), YouTubeVideosActivity.class);
        i.putExtra("max_output", "15");
        i.putExtra("keyword_data", keyword);
        v.getContext().startActivity(i);
    }
}
