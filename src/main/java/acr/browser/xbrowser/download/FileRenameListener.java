/*
 * Submit handler for the dialog that renames a downloaded file. Once the inputs pass validation,
 * it dismisses the dialog and builds the new name from the edited text plus the text of the second
 * view. If that name differs from the old one, it renames the file on disk to a name from
 * FileNameGenerator in the same folder. Only when the rename succeeds does it pass the old path to
 * FileUtils.notifyFileRemoved and move the stored path in DownloadDatabase and DownloadController.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.db.DownloadDatabase;
import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;
import acr.browser.xbrowser.util.FileNameGenerator;
import acr.browser.xbrowser.util.FileUtils;
import acr.browser.xbrowser.view.DismissListener;
import acr.browser.xbrowser.view.FileActionDialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

final class FileRenameListener implements DismissListener {

    final DownloadManagerView managerView;
    final Context context;
    final FileActionDialog dialog;
    final String filePath;
    final String fileName;

    FileRenameListener(DownloadManagerView manageview, Context context, FileActionDialog fileactiondialog, String filePath, String fileName) {
        managerView = manageview;
        this.context = context;
        dialog = fileactiondialog;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public final void onSubmit(EditText edittext, TextView textview, TextView textview1, View view) {
        if (BaseDownloadDialog.validateInputs(context, edittext, textview1, view)) {
            dialog.hideKeyboardAndDismiss();
            // filePath must contain '/', or lastIndexOf returns -1 and substring throws. E.g.
            // /x/Download/a.mp4 gives the folder /x/Download.
            int i = filePath.lastIndexOf("/");
            String s = filePath.substring(0, i);
            String s1 = edittext.getText().toString().trim();
            String s2 = textview.getText().toString().trim();
            // E.g. the text clip and the suffix .mp4 become clip.mp4, which is then compared with
            // the old fileName.
            s1 = (new StringBuilder()).append(s1).append(s2).toString();
            if (!s1.equals(fileName)) {
                File file = new File(filePath);
                s1 = (new StringBuilder()).append(s).append("/").append(FileNameGenerator.generateUniqueName(s1, s)).toString();
                File file1 = new File(s1);
                // The records are updated only when renameTo reports success, so a failed rename
                // leaves them all pointing at the old path.
                if (file.renameTo(file1)) {
                    FileUtils.notifyFileRemoved(filePath);
                    DownloadDatabase.getInstance().updatePath(filePath, s1);
                    // The id is looked up by the old path first, then given the new one.
                    DownloadController.getInstance().updatePath(DownloadController.getInstance().getIdByPath(filePath), s1);
                }
            }
        }
    }
}
