/*
 * Callback that can also register an action for events of a given class.
 */
package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.filesmanager.base.Callback;

import rx.functions.Action1;

public interface EventSubscriber extends Callback {
	public abstract void subscribe(Class type, Action1 callback);
}
