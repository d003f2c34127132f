package app.select.model.interfaces;

/** An item of a selection list. */
public interface SelectItem {
}
