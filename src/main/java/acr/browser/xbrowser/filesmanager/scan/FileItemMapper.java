/*
 * Last mapping step of scanPath: it reads each File's name, path, length and lastModified once and
 * copies them into a FileItem.
 */
package acr.browser.xbrowser.filesmanager.scan;

import rx.functions.Func1;

import java.io.File;

final class FileItemMapper implements Func1 {
    final FileManager manager;
    FileItemMapper(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object call(Object value) {
        File file = (File) value;
        return  new FileItem(file.getName(), file.getPath(), file.length(), file.lastModified());
    }
}
