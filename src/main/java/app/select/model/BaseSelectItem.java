package app.select.model;

import app.select.model.interfaces.SelectItem;

/** A selection-list item that knows whether it is selected. */
public abstract class BaseSelectItem implements SelectItem {

    /**
     * False until set; each item keeps its own selection state.
     */
    public boolean selected;
}
