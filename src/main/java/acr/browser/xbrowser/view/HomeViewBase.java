/*
 * Abstract RelativeLayout base with the three standard view constructors, each passing its
 * arguments straight to RelativeLayout; HomeView extends it.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class HomeViewBase extends RelativeLayout {

    public HomeViewBase(Context context) {
		super(context);
	}
	
    public HomeViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
    public HomeViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
