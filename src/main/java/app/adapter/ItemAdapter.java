package app.adapter;

/**
 * An adapter of selectable items, as handed to an {@link app.adapter.listeners.ItemClickListener}.
 */
public interface ItemAdapter {
}
