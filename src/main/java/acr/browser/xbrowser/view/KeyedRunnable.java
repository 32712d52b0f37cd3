/*
 * A runnable carrying a string key that TaskQueue uses to find pending tasks; run does nothing
 * here, and subclasses supply the work.
 */
package acr.browser.xbrowser.view;

class KeyedRunnable implements Runnable {
    private String key;

    public KeyedRunnable(String s) {
        key = null;
        key = s;
    }

    public final String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        // With a null key, an instance is not even equal to itself.
        return (obj instanceof KeyedRunnable) && key != null && key.equals(((KeyedRunnable) obj).key);
    }

    @Override
    public void run() {
    }
}
