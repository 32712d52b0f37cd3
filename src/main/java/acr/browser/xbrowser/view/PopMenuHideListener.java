package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PopMenuHideListener extends AnimatorListenerAdapter
{

    PopMenuHideListener(SmartPopRootMenu smartproprootmenu)
    {
        super();
        menu = smartproprootmenu;
    }

    public final void onAnimationEnd(Animator animator)
    {
        // 8 is View.GONE. Hiding at animation end lets the hide animation play in full first.
        menu.setVisibility(8);
    }

    final SmartPopRootMenu menu;
}
