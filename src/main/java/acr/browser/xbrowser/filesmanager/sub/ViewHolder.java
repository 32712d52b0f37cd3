/*
 * Caches one row's check box, text views and icon container, so getView avoids repeated
 * findViewById lookups.
 */
package acr.browser.xbrowser.filesmanager.sub;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

final class ViewHolder {

	final FilesAdapter adapter;
	CheckBox checkBox;
	TextView infoView;
	TextView nameView;
	FrameLayout iconContainer;

	ViewHolder(FilesAdapter adapter) {
		this.adapter = adapter;
	}
}
