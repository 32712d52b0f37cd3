/*
 * Lets a presenter register a handler for events of a given class.
 */
package acr.browser.xbrowser.filesmanager;

import acr.browser.xbrowser.filesmanager.callback.Callback;

import rx.functions.Action1;

public interface ResultBus extends Callback {

    void subscribe(Class<?> clazz, Action1 onNext);
}
