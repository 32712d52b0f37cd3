/*
 * Handles the rename dialog's submit. When the inputs pass validation, it closes the dialog and
 * builds the new name from the typed text plus the extension label. It then asks the list view to
 * rename unless the name is unchanged.
 */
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

	RenameConfirmListener(FilesListView listView, FileActionDialog dialog,
			String oldPath, String oldName) {
		this.listView = listView;
		this.dialog = dialog;
		this.oldPath = oldPath;
		this.oldName = oldName;
	}

	public final void onSubmit(EditText input, TextView extension, TextView label, View divider) {

		if (BaseDownloadDialog.validateInputs(listView.context, input, label, divider)) {
			dialog.hideKeyboardAndDismiss();
			// oldPath must contain '/'; otherwise lastIndexOf gives -1 and substring throws.
			int slash = oldPath.lastIndexOf("/");
			String folder = oldPath.substring(0, slash);
			String name = input.getText().toString().trim() + extension.getText().toString().trim();
			if (!name.equals(oldName)) {
				// The final name comes from FileNameGenerator for that folder, so it may differ
				// from what was typed.
				String newPath = folder + "/" + FileNameGenerator.generateUniqueName(name, folder);
				listView.requestRename(oldPath, newPath);
			}
		}
	}
}
