/*
 * A popup panel with one action row that starts disabled, toggles its enabled and activated state
 * with a matching label color, and slides itself down off screen when hidden.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public class SmartPopRootMenu extends RelativeLayout implements View.OnClickListener{
    private RelativeLayout actionLayout;
    private TextView labelView;
    private ImageView iconView;
    private  MenuListener menuListener = null;
    private boolean collapsed = true;

    public SmartPopRootMenu(Context context) {
        super(context);
    }

    public SmartPopRootMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void resetBackground() {
        // The action row is looked up only in onFinishInflate, so these setters do nothing before
        // inflation.
        if(actionLayout != null) {
            actionLayout.setBackgroundResource(R.drawable.ae);
        }
    }

    public final void setActionActivated(boolean flag) {
        if(actionLayout != null) {
            actionLayout.setActivated(flag);
        }
    }

    public final void hide() {
        // The panel is marked collapsed even when it is already hidden, and the animation only
        // runs while it is visible.
        this.collapsed = true;
        if(getVisibility() == View.VISIBLE) {
            ViewPropertyAnimator animate = animate();
            // Any running animation is cancelled first so that two animations do not fight over
            // translationY.
            animate.cancel();
            // The panel moves down by its own height over 200 ms, ending just below its laid-out
            // position.
            animate.translationY((float) getHeight());
            animate.setDuration(200);
            animate.setListener(new PopMenuHideListener(this));
            animate.start();
        }
    }

    public final void setActionEnabled(boolean flag) {
        if(actionLayout != null) {
            actionLayout.setEnabled(flag);
            if (!(labelView == null || iconView == null)) {
                // The label color follows the enabled flag, and it changes only when both the
                // label and icon views were found.
                if (flag) {
                    labelView.setTextColor(getResources().getColor(R.color.a9));
                } else {
                    labelView.setTextColor(getResources().getColor(R.color.a_));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.ji:
            default:
                return;
        }
    }

    @Override
    protected void onFinishInflate() {
        // The inflated layout must contain all three ids, because the label and the row are used
        // right away with no null check.
        actionLayout = (RelativeLayout)findViewById(R.id.ji);
        iconView = (ImageView)findViewById(R.id.jj);
        labelView = (TextView)findViewById(R.id.jk);
        labelView.setTextColor(getResources().getColor(R.color.a_));
        actionLayout.setEnabled(false);
        actionLayout.setOnClickListener(this);
    }
}
