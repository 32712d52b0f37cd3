package acr.browser.xbrowser.filesmanager.scan;

import f.c.f_2;

import java.io.File;

final class DeleteMapper implements f_2 {
    final FileManager manager;
    DeleteMapper(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object a(Object paths) {
        File object = (File)paths;
        // Returns false when the file is missing or cannot be deleted.
        return object.delete();
    }
}
