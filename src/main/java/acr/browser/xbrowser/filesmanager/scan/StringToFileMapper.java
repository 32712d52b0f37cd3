package acr.browser.xbrowser.filesmanager.scan;

import f.c.f_2;

import java.io.File;

final class StringToFileMapper implements f_2 {
    final FileManager manager;
    StringToFileMapper(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object a(Object paths) {
        String it = (String)paths;
        // Any string maps; a missing path just makes the later delete return false.
        return new File(it);
    }
}
