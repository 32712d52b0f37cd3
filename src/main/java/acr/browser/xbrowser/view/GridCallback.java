/*
 * Receives a parsed JsonResult for an id, tagged with an ActionType value.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.JsonResult;

public abstract interface GridCallback {
  void onResult(int id, JsonResult jsonResult, int type);
}
