package acr.browser.xbrowser.view;

import android.view.View;

/**
 * An interface so that other classes may listen to menu selections.
 *
 */
public interface MenuSelectionListener {

	/**
	 * A selection is reported either by view or by position.
	 */
	public void onViewSelected(View view);
	
	public void onPositionSelected(int position);
	
}
