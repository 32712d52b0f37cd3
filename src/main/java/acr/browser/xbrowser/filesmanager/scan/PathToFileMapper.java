/*
 * Step in scanPath that wraps each path string in a File, without checking anything on disk.
 */
package acr.browser.xbrowser.filesmanager.scan;

import rx.functions.Func1;

import java.io.File;

final class PathToFileMapper implements Func1 {
    final FileManager manager;
    PathToFileMapper(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object call(Object value) {
        String path = (String) value;
        return new File(path);
    }
}
