/*
 * Callbacks a drag-reorder grid uses to highlight, move, lock and reset items.
 */
package acr.browser.xbrowser.view;

public interface DragListener {
   void setHighlight(int position);

   void onItemMoved(int from, int to);

   void onDataChanged();

   boolean isItemFixed(int position);

   void reset();
}
