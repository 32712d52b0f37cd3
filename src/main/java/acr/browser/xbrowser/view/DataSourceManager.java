package acr.browser.xbrowser.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the registered data sources at start-up. For each source load reads its stored data,
 * seeding it from the bundled assets when there is none, and hands it on; upgrade brings it up
 * to a newer bundled version. loadImmediate and upgradeImmediate run these for the sources needed
 * at once (the quick-access grid); loadDeferred and upgradeDeferred, which InitRunnable may put
 * off, for the sources that report isDeferred, whose lists are loaded again when shown (the
 * recommendations).
 */
public final class DataSourceManager {
    private static DataSourceManager instance;
    private final List<DataSource> sources = new ArrayList<DataSource>();

    public static synchronized DataSourceManager getInstance() {
        if (instance == null) {
            instance = new DataSourceManager();
        }
        return instance;
    }

    public synchronized void register(DataSource source) {
        sources.add(source);
    }

    public synchronized void loadImmediate() {
        for (DataSource source : sources) {
            if (!source.isDeferred()) {
                source.load();
            }
        }
    }

    public synchronized void upgradeImmediate() {
        for (DataSource source : sources) {
            if (!source.isDeferred()) {
                source.upgrade();
            }
        }
    }

    public synchronized void loadDeferred() {
        for (DataSource source : sources) {
            if (source.isDeferred()) {
                source.load();
            }
        }
    }

    public synchronized void upgradeDeferred() {
        for (DataSource source : sources) {
            if (source.isDeferred()) {
                source.upgrade();
            }
        }
    }
}
