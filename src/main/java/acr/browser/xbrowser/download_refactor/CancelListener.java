/*
 * Handles a dialog's cancel event by doing nothing, so cancelling triggers no further action.
 */
package acr.browser.xbrowser.download_refactor;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
   @Override
   public final void onCancel(DialogInterface dialog) {
   }
}
