/*
 * Marker interface that adds nothing to ViewPager.OnPageChangeListener.
 */
package acr.browser.xbrowser.view;

import android.support.v4.view.ViewPager;

public abstract interface PagerCallback extends ViewPager.OnPageChangeListener {
}
