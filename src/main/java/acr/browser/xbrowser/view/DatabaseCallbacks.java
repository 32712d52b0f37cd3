package acr.browser.xbrowser.view;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A simple interface for callbacks to SQLiteOpenHelper methods.
 *
 */
public interface DatabaseCallbacks {
	/**
	 * Called when the database is created
	 */
	public void onCreate(SQLiteDatabase db);

	/**
	 * Called when the database is upgraded.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer);

	/**
	 * Called when the database is downgraded
	 */
	public void onDowngrade(SQLiteDatabase db, int oldVer, int newVer);

	/**
	 * Called when the database is opened
	 */
	public void onOpen(SQLiteOpenHelper db);
}
