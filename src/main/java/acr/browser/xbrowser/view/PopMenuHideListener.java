package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class PopMenuHideListener extends AnimatorListenerAdapter
{

    PopMenuHideListener(SmartPopRootMenu smartproprootmenu)
    {
        super();
        menu = smartproprootmenu;
    }

    public final void onAnimationEnd(Animator animator)
    {
        // Hiding at animation end lets the hide animation play in full first.
        menu.setVisibility(View.GONE);
    }

    final SmartPopRootMenu menu;
}
