package acr.browser.xbrowser.filesmanager.scan;

import f.c.f_2;

import java.io.File;

final class FileItemMapper implements f_2 {
    final FileManager manager;
    FileItemMapper(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object a(Object paths) {
        File it = (File)paths;
        // java.io.File reports 0 for length and lastModified when the file is missing.
        return  new FileItem(it.getName(), it.getPath(), it.length(), it.lastModified());
    }
}
