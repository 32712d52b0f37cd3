/*
 * Step in deleteFiles that wraps each non-empty path string in a File, without touching the disk.
 */
package acr.browser.xbrowser.filesmanager.scan;

import rx.functions.Func1;

import java.io.File;

final class StringToFileMapper implements Func1 {
    final FileManager manager;
    StringToFileMapper(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object call(Object value) {
        String path = (String) value;
        return new File(path);
    }
}
