/*
 * Singleton that builds RxJava pipelines out of this package's small Func1 classes, each
 * subscribing on the io scheduler. scanPath walks the download directory recursively, keeps the
 * files of one category and emits them as a single list sorted newest first. getStats reduces that
 * list to a count and a total size. deleteFiles emits one Boolean per file, and renameFileAsync
 * emits one Boolean. No work starts until the returned Observable is subscribed.
 */
package acr.browser.xbrowser.filesmanager.scan;

import acr.browser.xbrowser.BrowserApp;

import android.content.Context;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManager {
    private volatile static FileManager instance;
    private Context context;

    private FileManager() {
        this.context = BrowserApp.appContext;
    }

    public static FileManager getInstance() {
        if (instance==null) {
            synchronized(FileManager.class) {
                if (instance==null) {
                    instance = new FileManager();
                }
            }
        }

        return instance;
    }

    public static boolean renameFile(String from, String to) {
        File src = new File(from);
        File dest = new File(to);
        // The rename is skipped and false returned when the source is missing or the target
        // already exists; otherwise the result of renameTo is returned.
        return src.exists() && !dest.exists() ? src.renameTo(dest):false;
    }

    public final Observable getStats(String category) {
        return this.scanPath(category).map(new StatsAggregator(this));
    }

    public final Observable renameFileAsync(String from, String to) {
        return Observable.create(new RenameAction(this,from,to)).subscribeOn(Schedulers.io());
    }

    public final Observable deleteFiles(String... files) {
        // Empty paths are dropped before any File is made, and directories are expanded, so only
        // the plain files inside them reach DeleteMapper.
        return Observable.from(files).filter(new NotEmptyFilter(this)).map(new StringToFileMapper(this)).flatMap(new RecursiveExpander(this)).map(new DeleteMapper(this)).subscribeOn(Schedulers.io());
    }

    // Scans the root directory for readable files of the given category.
    public final Observable scanPath(String category) {
        List paths = new ArrayList();
        // Only the download directory is walked; the argument is used as the category in
        // NameMatchFilter. The folder comes from the app's settings, so no browser screen is needed.
        paths.add(BrowserApp.getAppComponent().getPreferences().getDownloadDirectory());

        return Observable.from(paths).distinct().filter(new NotBlankFilter(this)).map(new PathToFileMapper(this)).flatMap(new FileExpander(this)).filter(new NameMatchFilter(this,category)).map(new FileItemMapper(this)).toSortedList().subscribeOn(Schedulers.io());
    }
}
