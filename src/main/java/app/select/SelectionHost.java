package app.select;

import app.select.model.interfaces.SelectItem;

/** A list of selectable items, with the listener its item clicks go to. */
public abstract class SelectionHost {

    /**
     * Held as a plain Object, so users must check its type before casting.
     */
    public Object itemClickListener;

    public abstract SelectItem getItem(int position);
}
