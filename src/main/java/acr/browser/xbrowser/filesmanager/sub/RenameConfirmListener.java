package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;
import acr.browser.xbrowser.util.FileNameGenerator;
import acr.browser.xbrowser.view.DismissListener;
import acr.browser.xbrowser.view.FileActionDialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class RenameConfirmListener implements DismissListener {

	final FilesListView listView;
	final FileActionDialog dialog;
	final String oldPath;
	final String oldName;

	RenameConfirmListener(FilesListView fileslistview, FileActionDialog fileactiondialog,
			String s, String s1) {
		listView = fileslistview;
		dialog = fileactiondialog;
		oldPath = s;
		oldName = s1;
	}

	/**
	 * The new path is oldPath's folder plus the trimmed edit text and textview text. For example,
	 * folder "/sd/x", "b" and ".txt" give "/sd/x/" + uniqueName("b.txt", "/sd/x"). An unchanged
	 * name sends no request.
	 */
	public final void onSubmit(EditText edittext, TextView textview, TextView textview1, View view) {

		if (BaseDownloadDialog.validateInputs(listView.context, edittext, textview1, view)) {
			dialog.hideKeyboardAndDismiss();
			String oldpath = oldPath;
			// oldPath must contain "/", otherwise substring throws.
			int i = oldpath.lastIndexOf("/");
			String s = oldpath.substring(0, i);
			String name = edittext.getText().toString().trim() + textview.getText().toString().trim();
			if (!name.equals(oldName)) {
				String newpath = s + "/" + FileNameGenerator.generateUniqueName(name, s);
				listView.requestRename(oldPath, newpath);
			}
		}
	}
}
