/*
 * Receives the adapter position of a tapped row, not the item itself.
 */
package feature.shared.app.base.callback;

/**
 * A tap on a list row.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
