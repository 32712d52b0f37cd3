package acr.browser.xbrowser.filesmanager.scan;

import f.c.f_2;

import java.io.File;

final class PathToFileMapper implements f_2 {
    final FileManager manager;
    PathToFileMapper(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object a(Object paths) {
        String it = (String)paths;
        // A relative path resolves against the process working directory, as java.io.File does.
        return new File(it);
    }
}
