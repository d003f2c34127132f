package app.adapter.listeners;

import android.view.View;

import app.adapter.ItemAdapter;

/** Hears a click on an item of an {@link ItemAdapter}; returns whether the click was handled. */
public interface ItemClickListener<T> {

    /**
     * Return true only when this listener has handled the click; false leaves it unhandled.
     */
    boolean onItemClick(View v, ItemAdapter adapter, T item, int position);
}
