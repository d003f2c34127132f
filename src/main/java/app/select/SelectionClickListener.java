/*
 * Forwards list item clicks to the selection header's entry click listener along with the entry's
 * selected state, returning false whenever a listener is missing or the item is not a selectable
 * entry.
 */
package app.select;

import android.view.View;

import app.adapter.ItemAdapter;
import app.adapter.listeners.ItemClickListener;
import app.select.model.BaseSelectItem;
import app.select.model.interfaces.SelectItem;
import app.select.model.interfaces.SelectableEntry;

public class SelectionClickListener implements ItemClickListener<SelectItem> {
	public final SelectionHost owner;
	public SelectionClickListener(SelectionHost owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onItemClick(View v, ItemAdapter adapter, SelectItem item, int position) {
		if (owner.itemClickListener != null) {
		    // Reads the item from the host by position, not from the item argument.
		    SelectItem si = owner.getItem(position);
		    // The host's listener is the header's click handler, which forwards entries to its own listener
		    SelectionHeader.ItemClickHandler handler = (SelectionHeader.ItemClickHandler) owner.itemClickListener;
		    if (handler.header.entryClickListener != null) {
		        boolean selected;
		        // A null item counts as unselected.
		        selected = si != null && ((BaseSelectItem) si).selected;
				if (si instanceof SelectableEntry) {
					// The listener's result becomes this click's return value.
					return handler.header.entryClickListener.selectOnClick(v, (SelectableEntry) si, selected);
				}
			}
		}
		return false;
	}
}
