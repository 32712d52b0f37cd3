/*
 * Pager listener that keeps the window's pageState field equal to the pager's latest scroll state;
 * scroll and selection events are ignored.
 */
package acr.browser.xbrowser.view;

import android.support.v4.view.ViewPager;

final class MenuPageListener implements ViewPager.OnPageChangeListener {
	final KMenuPopWindow popWindow;

	MenuPageListener(KMenuPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		popWindow.pageState = state;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// no op
	}

	@Override
	public final void onPageSelected(int position) {
		// no op
	}
}
