package acr.browser.xbrowser.filesmanager;

import acr.browser.xbrowser.filesmanager.base.BasePresenter;

/**
 * A presenter that can subscribe callbacks to bus events.
 */
public interface ResultBus extends BasePresenter {

    /**
     * The callback receives each posted event of the given class.
     */
    void subscribe(Class<?> clazz, f.c.b_2 onNext);
}
