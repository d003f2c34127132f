/*
 * Flips a stock's selected flag when its row is tapped. It then asks the adapter to rebind the row
 * at the position captured at bind time, which lets bindSubItem show or hide the detail section.
 */
package app.adapter;

import android.view.View;

import app.model.NepseStock;

public class ShareToggleListener implements View.OnClickListener {

    public final ShareAdapter adapter;
    public final NepseStock share;
    public final int position;

    public ShareToggleListener(ShareAdapter adapter, NepseStock share, int position){
        this.adapter = adapter;
        this.share = share;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        final boolean isExpanded = share.isSelected();
        share.setSelected(!isExpanded);
        adapter.notifyItemChanged(position);
    }

}
