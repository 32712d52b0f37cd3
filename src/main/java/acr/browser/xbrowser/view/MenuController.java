package acr.browser.xbrowser.view;

/**
 * Lets callers query and hide a menu that may be animating.
 */
public interface MenuController {


	public boolean isShowing();

	public void hide();

	public boolean isAnimating();

	
}
