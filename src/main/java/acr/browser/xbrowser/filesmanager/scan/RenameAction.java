package acr.browser.xbrowser.filesmanager.scan;

import f.n;
import f.v;

final class RenameAction implements n {
    final FileManager manager;
    final String from;
    final String to;
    RenameAction(FileManager manager,String from,String to){
        this.manager = manager;
        this.from = from;
        this.to = to;
    }
    @Override
    public final  void a(Object paths) {
        v emitter = (v)paths;
        // False when the source is missing, the target exists, or renameTo fails.
        emitter.a(Boolean.valueOf(FileManager.renameFile(from, to)));
        emitter.a();
    }
}
