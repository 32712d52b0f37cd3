/*
 * An Action1 that ignores its argument. The presenter hands it to the event bus.
 */
package acr.browser.xbrowser.filesmanager;

import rx.functions.Action1;

final class NoopCallback implements Action1 {
    final FilesCategoryPresenter owner;

    NoopCallback(FilesCategoryPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj) {
    }
}
