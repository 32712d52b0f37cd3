/*
 * Handles the confirm action of the file-name dialog for a data URL download. On submit it checks
 * the entered name through BaseDownloadDialog, dismisses the owning dialog and hides the keyboard,
 * builds the file name from the name and extension fields, and hands the data URL, that name and
 * the referer to a Base64DownloadTask on the background executor. If the check fails, the dialog
 * stays open and nothing is queued.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;
import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.view.BrowserController;
import acr.browser.xbrowser.view.DismissListener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class DataUrlDialogListener implements DismissListener {
   final String contentType;
   final String dataUrl;
   final DialogInfo owner;
   final String referer;

   DataUrlDialogListener(DialogInfo mOwner, String mDataUrl, String mContentType, String mReferer) {
      this.owner = mOwner;
      this.dataUrl = mDataUrl;
      this.contentType = mContentType;
      this.referer = mReferer;
   }

   @Override
   public final void onSubmit(EditText nameInput, TextView extensionView, TextView errorView, View confirmView) {
      if(BaseDownloadDialog.validateInputs(BrowserController.getAppContext(), nameInput, errorView, confirmView)) {
         this.owner.hideKeyboardAndDismiss();
         String dataUrl = this.dataUrl;
         // Both parts are trimmed and joined with no separator, so " photo " and ".png" give
         // "photo.png", and an extension without its dot would run straight into the name.
         String fileName = nameInput.getText().toString().trim() + extensionView.getText().toString().trim();
         String referer = this.referer;
         // Decoding and writing happen on a background Looper thread (the download-started toast
         // needs one), not the UI thread.
         BackgroundExecutor.execute(new Base64DownloadTask(dataUrl, fileName, referer));
      }
   }
}
