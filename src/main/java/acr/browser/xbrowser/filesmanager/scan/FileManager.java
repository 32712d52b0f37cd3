package acr.browser.xbrowser.filesmanager.scan;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.view.BrowserController;

import android.content.Context;

import f.d.a.am;
import f.m;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManager {
    /**
     * volatile so the unlocked null check never sees a partly built instance.
     */
    private volatile static FileManager instance;
    private Context context;

    private FileManager() {
        this.context = BrowserApp.appContext;
    }

    public static FileManager getInstance() {
        if (instance==null) {
            synchronized(FileManager.class) {
                // Checked again under the lock so racing callers create only one instance.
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
        // False without touching the disk when the source is missing or the target already exists,
        // so an existing target is not replaced.
        return src.exists() && !dest.exists() ? src.renameTo(dest):false;
    }

    public final m getStats(String file) {
        return this.scanPath(file).c(new StatsAggregator(this));
    }

    public final m renameFileAsync(String from, String to) {
        return m.a(new RenameAction(this,from,to)).b(f.g.a_2.a());
    }

    public final m deleteFiles(String... files) {
        return m.a((Object[])files).a(new NotEmptyFilter(this)).c(new StringToFileMapper(this)).b(new RecursiveExpander(this)).c(new DeleteMapper(this)).b(f.g.a_2.a());
    }

    // Scans the root directory for readable files of the given category.
    public final m scanPath(String file) {
        List paths = new ArrayList();
        // Only the download directory is walked; the argument is used as the category in
        // NameMatchFilter.
        paths.add(BrowserController.getInstance().getBrowserActivity().getPreferences().getDownloadDirectory());

        return m.a(new f.d.a.k(paths)).a(f.d.a.t.a()).a(new NotBlankFilter(this)).c(new PathToFileMapper(this)).b(new FileExpander(this)).a(new NameMatchFilter(this,file)).c(new FileItemMapper(this)).a(new am()).b(f.g.a_2.a());
    }
}
