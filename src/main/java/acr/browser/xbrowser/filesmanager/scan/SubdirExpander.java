/*
 * Recursive step of both directory walks. Each directory level gets a new SubdirExpander through
 * flatMap, so nested folders flatten into one stream of plain files.
 */
package acr.browser.xbrowser.filesmanager.scan;

import rx.functions.Func1;
import rx.Observable;

import java.io.File;

final class SubdirExpander implements Func1 {
    final FileManager manager;
    SubdirExpander(FileManager manager){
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
