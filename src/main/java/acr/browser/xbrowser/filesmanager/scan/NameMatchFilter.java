package acr.browser.xbrowser.filesmanager.scan;

import acr.browser.xbrowser.util.FileUtils;

import rx.functions.Func1;

import java.io.File;

final class NameMatchFilter implements Func1 {
    final FileManager manager;
    final String category;
    NameMatchFilter(FileManager manager,String category){
        this.manager = manager;
        this.category = category;
    }
    @Override
    public final  Object call(Object value) {
        File file = (File) value;
        // Keeps existing, non-empty, readable files that are not Cm download files and match the
        // category.
        return ((file != null && file.exists() && file.length() > 0L && file.canRead()) && !FileUtils.isCmDownloadFile(file.getPath()) && FileUtils.isOfCategory(file.getPath(), category));
    }
}
