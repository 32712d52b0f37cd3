package acr.browser.xbrowser.filesmanager.scan;

import f.c.f_2;
import f.d.d.w;
import f.m;

import java.io.File;

final class RecursiveExpander implements f_2 {
    final FileManager manager;

    RecursiveExpander(FileManager manager) {
        this.manager = manager;
    }

    @Override
    public final  Object a(Object paths) {
        File file = (File) paths;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Directories are replaced by their entries, recursively. A null listFiles result is
            // checked before use.
            return (files == null ? f.d.a.b_2.a() : m.a((Object[]) files)).b(new SubdirExpander(manager));
        }
        return w.a(file);
    }
}
