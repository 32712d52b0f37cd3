package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.filesmanager.base.Callback;

/**
 * Lets a component register a callback for events of a given class.
 */
public interface EventSubscriber extends Callback {
	public abstract void subscribe(Class class1, f.c.b_2 callback);
}
