package acr.browser.xbrowser.filesmanager.scan;

import acr.browser.xbrowser.util.FileUtils;

import rx.functions.Func1;

import java.io.File;

final class NameMatchFilter implements Func1 {
    final FileManager manager;
    final String name;
    NameMatchFilter(FileManager manager,String name){
        this.manager = manager;
        this.name = name;
    }
    @Override
    public final  Object call(Object paths) {
        File file = (File)paths;
        // Keeps existing, non-empty, readable files that are not Cm download files and match the
        // category given in name.
        return ((file != null && file.exists() && file.length() > 0L && file.canRead()) && !FileUtils.isCmDownloadFile(file.getPath()) && FileUtils.isOfCategory(file.getPath(), name));
    }
}
