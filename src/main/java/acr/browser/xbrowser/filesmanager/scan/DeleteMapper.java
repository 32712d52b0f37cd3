/*
 * Deletion step of FileManager.deleteFiles: it deletes each File it receives and emits the Boolean
 * that File.delete returns.
 */
package acr.browser.xbrowser.filesmanager.scan;

import rx.functions.Func1;

import java.io.File;

final class DeleteMapper implements Func1 {
    final FileManager manager;
    DeleteMapper(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object call(Object value) {
        File file = (File) value;
        return file.delete();
    }
}
