package acr.browser.xbrowser.view;

final class MenuPageListener implements android.support.v4.view.bf {
	final KMenuPopWindow popWindow;

	MenuPageListener(KMenuPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public final void b(int position) {
		popWindow.pageState = position;
	}

	@Override
	public final void a(int position, float positionOffset,
			int positionOffsetPixels) {
		// no op
	}

	@Override
	public final void a(int state) {
		// no op
	}
}
