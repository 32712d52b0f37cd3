/*
 * OnSubscribe body for renameFileAsync: each subscription runs FileManager.renameFile once, emits
 * its Boolean result and then completes.
 */
package acr.browser.xbrowser.filesmanager.scan;

import rx.Observable;
import rx.Subscriber;

final class RenameAction implements Observable.OnSubscribe {
    final FileManager manager;
    final String from;
    final String to;
    RenameAction(FileManager manager,String from,String to){
        this.manager = manager;
        this.from = from;
        this.to = to;
    }
    @Override
    public final  void call(Object value) {
        Subscriber emitter = (Subscriber) value;
        emitter.onNext(Boolean.valueOf(FileManager.renameFile(from, to)));
        emitter.onCompleted();
    }
}
