/*
 * Toggles selection from the select button by comparing the button's current text with two string
 * resources. The f6 text selects all items and the f7 text deselects them, then the label is
 * updated to offer the opposite action.
 */
package acr.browser.xbrowser.filesmanager.sub;

import android.view.View;
import android.widget.Button;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class SelectButtonListener implements android.view.View.OnClickListener {

	final FilesListView listView;

	SelectButtonListener(FilesListView listView) {
		this.listView = listView;
	}

	public final void onClick(View view) {
		String label = ((Button) view).getText().toString();
		if (label.equals(listView.activity.getResources().getString(R.string.f6))) {
			listView.adapter.selectAll();
			listView.updateButtonLabel(false);
		} else if (label.equals(listView.activity.getResources().getString(R.string.f7))) {
			listView.adapter.deselectAll();
			listView.updateButtonLabel(true);
		}
	}
}
