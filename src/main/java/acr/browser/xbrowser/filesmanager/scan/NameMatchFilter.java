package acr.browser.xbrowser.filesmanager.scan;

import acr.browser.xbrowser.util.FileUtils;

import f.c.f_2;

import java.io.File;

final class NameMatchFilter implements f_2 {
    final FileManager manager;
    final String name;
    NameMatchFilter(FileManager manager,String name){
        this.manager = manager;
        this.name = name;
    }
    @Override
    public final  Object a(Object paths) {
        File file = (File)paths;
        // Keeps existing, non-empty, readable files that are not Cm download files and match the
        // category given in name.
        return ((file != null && file.exists() && file.length() > 0L && file.canRead()) && !FileUtils.isCmDownloadFile(file.getPath()) && FileUtils.isOfCategory(file.getPath(), name));
    }
}
