/*
 * Lazily created singleton with no state of its own; creation is not synchronized.
 */
package acr.browser.xbrowser.view;

public final class SingletonHolder {

    private static SingletonHolder instance = null;

    public static SingletonHolder getInstance() {
        if (null == instance){
            instance = new SingletonHolder();
        }

        return instance;
    }
}
