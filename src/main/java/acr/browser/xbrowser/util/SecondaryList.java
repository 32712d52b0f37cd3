/*
 * An ArrayList subclass with no added behavior, backing ListConstants.secondList.
 */
package acr.browser.xbrowser.util;

import java.util.ArrayList;

final class SecondaryList extends ArrayList {
}
