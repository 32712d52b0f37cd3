package acr.browser.xbrowser.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The tables of one database. Each store adds its callbacks before DatabaseManager opens the
 * database; the helper then creates, upgrades and hands itself to every table added.
 */
public final class DatabaseSchema {
    private static DatabaseSchema instance;
    private final List<DatabaseCallbacks> tables = new ArrayList<DatabaseCallbacks>();

    public static synchronized DatabaseSchema getInstance() {
        if (instance == null) {
            instance = new DatabaseSchema();
        }
        return instance;
    }

    public synchronized void add(DatabaseCallbacks table) {
        tables.add(table);
    }

    synchronized List<DatabaseCallbacks> getTables() {
        return new ArrayList<DatabaseCallbacks>(tables);
    }
}
