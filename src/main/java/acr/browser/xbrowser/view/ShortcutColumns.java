/*
 * Holds the fourteen shortcut column names in one fixed order, starting with "_id".
 */
package acr.browser.xbrowser.view;

interface ShortcutColumns {

	public static final String[] COLUMNS = new String[] {
        "_id",
        "name",
        "address",
        "position",
        "screen_id",
        "device_id",
        "shortcut",
        "type",
        "clicks",
        "removed",
        "moved",
        "edited",
        "invalid",
        "deleteable"
	};
	
}
