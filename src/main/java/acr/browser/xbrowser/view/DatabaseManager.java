/*
 * Builds one SQLiteOpenHelper for a named database and a DatabaseSchema, hands it to each of the
 * schema's tables through onOpen, and has its create, upgrade and downgrade callbacks forward to
 * every table in the schema's order.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database for a schema: one SQLiteOpenHelper passes create, upgrade and downgrade on to
 * every table, and each table gets the helper through onOpen.
 */
public final class DatabaseManager {
    private static final int VERSION = 1;
    private final Context context;

    private DatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call makes a new manager; only the application context is kept.
     */
    public static DatabaseManager get(Context context) {
        return new DatabaseManager(context);
    }

    public void open(String name, DatabaseSchema schema) {
        // Building the helper opens nothing: SQLiteOpenHelper creates or upgrades the file on the
        // first getReadableDatabase or getWritableDatabase, so the callbacks below run when a
        // table first asks it for the database.
        SQLiteOpenHelper helper = new SchemaOpenHelper(context, name, schema);
        // getTables returns a copy, so a table added after this call never receives the helper.
        for (DatabaseCallbacks table : schema.getTables()) {
            table.onOpen(helper);
        }
    }

    private static final class SchemaOpenHelper extends SQLiteOpenHelper {
        private final DatabaseSchema schema;

        SchemaOpenHelper(Context context, String name, DatabaseSchema schema) {
            super(context, name, null, VERSION);
            this.schema = schema;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (DatabaseCallbacks table : schema.getTables()) {
                table.onCreate(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (DatabaseCallbacks table : schema.getTables()) {
                table.onUpgrade(db, oldVersion, newVersion);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (DatabaseCallbacks table : schema.getTables()) {
                table.onDowngrade(db, oldVersion, newVersion);
            }
        }
    }
}
