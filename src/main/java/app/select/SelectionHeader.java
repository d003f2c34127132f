package app.select;

import android.view.View;

import app.select.model.interfaces.SelectableEntry;

/** The header above a selection list, whose entries a click selects. */
public class SelectionHeader {

    public interface EntryClickListener {
        boolean selectOnClick(View view, SelectableEntry entry, boolean selected);
    }

    /**
     * Null until a host assigns it; the header holds at most one entry click listener at a time.
     */
    public EntryClickListener entryClickListener;

    /** The host's click listener when the clicks go to this header's entries. */
    public static class ItemClickHandler {

        /**
         * Fixed at construction; the handler always refers to this one header.
         */
        public final SelectionHeader header;

        public ItemClickHandler(SelectionHeader header) {
            this.header = header;
        }
    }
}
