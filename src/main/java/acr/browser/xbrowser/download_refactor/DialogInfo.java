/*
 * A FileActionDialog that also carries public fileName and url fields.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.view.FileActionDialog;

import android.content.Context;

final class DialogInfo extends FileActionDialog {
   public String fileName;
   public String url;

   DialogInfo(Context context) {
      super(context);
   }
}
