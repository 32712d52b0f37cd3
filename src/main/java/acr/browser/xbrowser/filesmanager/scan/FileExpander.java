package acr.browser.xbrowser.filesmanager.scan;

import f.c.f_2;
import f.d.d.w;
import f.m;

import java.io.File;

final class FileExpander implements f_2 {
    final FileManager manager;
    FileExpander(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object a(Object paths) {
        File file = (File)paths;
        if (file.isDirectory()) {
            // listFiles gives null when the directory cannot be listed, so null is checked before
            // the array is used.
            File[] files = file.listFiles();
            return (files == null ? f.d.a.b_2.a() : m.a((Object[])files)).b(new SubdirExpander(manager));
        }
        return w.a(file);
    }
}
