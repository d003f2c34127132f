/*
 * Handles the play button of FavouriteFragment by toggling the fragment's current stream on its
 * static RadioManager, ignoring taps until a stream URL is set.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

public class PlayClickListener implements View.OnClickListener {

    public final FavouriteFragment fragment;

    public PlayClickListener(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.currentStreamUrl)) return;

        FavouriteFragment.radioManager.playOrPause(fragment.currentStreamUrl);
    }
}
