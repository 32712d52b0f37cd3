/*
 * Receives remove requests and full-list changes from GridAdapter.
 */
package acr.browser.xbrowser.view;

import java.util.List;

public interface ItemListener {
   void onItemRemove(int position, Object item);

   void onItemsChanged(List items);
}
