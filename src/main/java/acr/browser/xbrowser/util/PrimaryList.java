/*
 * An ArrayList subclass with no added behavior, backing ListConstants.firstList.
 */
package acr.browser.xbrowser.util;

import java.util.ArrayList;

final class PrimaryList extends ArrayList {
}
