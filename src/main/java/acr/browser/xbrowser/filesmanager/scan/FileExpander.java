/*
 * Turns one File into a stream of the plain files under it. A non-directory passes through alone,
 * a directory's entries go through SubdirExpander, and an unlistable directory yields nothing.
 */
package acr.browser.xbrowser.filesmanager.scan;

import rx.functions.Func1;
import rx.Observable;

import java.io.File;

final class FileExpander implements Func1 {
    final FileManager manager;
    FileExpander(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object call(Object value) {
        File file = (File) value;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            return (files == null ? Observable.empty() : Observable.from(files)).flatMap(new SubdirExpander(manager));
        }
        return Observable.just(file);
    }
}
