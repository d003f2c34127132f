package app.select.model.interfaces;

/** An item that stands for an entry of the selection header. */
public interface SelectableEntry extends SelectItem {
}
