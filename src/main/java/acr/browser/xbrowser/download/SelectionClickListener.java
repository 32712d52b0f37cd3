/*
 * Footer button handler that decides between select and deselect by comparing the button's text
 * with two string resources. It then selects or deselects all items through the adapter and
 * updates the footer button with the opposite flag.
 */
package acr.browser.xbrowser.download;

import android.view.View;
import android.widget.Button;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class SelectionClickListener implements android.view.View.OnClickListener {

    final DownloadManagerView managerView;

    SelectionClickListener(DownloadManagerView manageview1) {
        managerView = manageview1;
    }

    public final void onClick(View view) {
        String s = ((Button) view).getText().toString();
        // Text that matches neither string does nothing.
        if (s.equals(managerView.appContext.getResources().getString(R.string.f6))) {
            managerView.adapter.selectAll();
            managerView.updateFooterButton(false);
        } else
        if (s.equals(managerView.appContext.getResources().getString(R.string.f7))) {
            managerView.adapter.deselectAll();
            managerView.updateFooterButton(true);
        }
    }
}
