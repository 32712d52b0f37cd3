package acr.browser.xbrowser.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the registered data sources at start-up. For each source hide loads its stored data,
 * seeding it from the bundled assets when there is none, and hands it on; isShowing brings it up
 * to a newer bundled version. resume and refresh run these for the sources needed at once (the
 * quick-access grid); restore and loadPages, which InitRunnable may put off, for the sources that
 * report isAnimating, whose lists are loaded again when shown (the recommendations).
 */
public final class WebViewManager {
    private static WebViewManager instance;
    private final List<MenuController> sources = new ArrayList<MenuController>();

    public static synchronized WebViewManager getInstance() {
        if (instance == null) {
            instance = new WebViewManager();
        }
        return instance;
    }

    public synchronized void register(MenuController source) {
        sources.add(source);
    }

    public synchronized void resume() {
        for (MenuController source : sources) {
            if (!source.isAnimating()) {
                source.hide();
            }
        }
    }

    public synchronized void refresh() {
        for (MenuController source : sources) {
            if (!source.isAnimating()) {
                source.isShowing();
            }
        }
    }

    public synchronized void restore() {
        for (MenuController source : sources) {
            if (source.isAnimating()) {
                source.hide();
            }
        }
    }

    public synchronized void loadPages() {
        for (MenuController source : sources) {
            if (source.isAnimating()) {
                source.isShowing();
            }
        }
    }
}
