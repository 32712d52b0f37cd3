/*
 * First step of the directory walk in deleteFiles. A plain file passes through as a one-item
 * stream, a directory's entries are expanded through SubdirExpander, and an unlistable directory
 * gives an empty stream.
 */
package acr.browser.xbrowser.filesmanager.scan;

import rx.functions.Func1;
import rx.Observable;

import java.io.File;

final class RecursiveExpander implements Func1 {
    final FileManager manager;

    RecursiveExpander(FileManager manager) {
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
