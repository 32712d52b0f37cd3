package acr.browser.xbrowser.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps the target in a new MaterialRippleLayout configured from these fields, and puts the
 * wrapper where the target was in its parent.
 */
public final class RippleBuilder {
    private final View target;
    private final Context context;

    private int rippleColor = Color.BLACK;
    private boolean rippleOverlay = false;
    private boolean rippleEnabled = true;
    private float rippleDiameter = 35;
    private int rippleDuration = 200;
    private float rippleAlpha = 0.2f;
    private boolean rippleAnimated = true;
    private int rippleFadeDuration = 150;
    private boolean rippleDelayClick = false;
    private int rippleBackgroundColor = 0;
    private boolean rippleBounded = false;
    private float rippleCornerRadius = 0;

    public RippleBuilder(View target) {
        this.target = target;
        context = target.getContext();
    }

    public final RippleBuilder enableRipple() {
        rippleEnabled = true;
        return this;
    }

    public final RippleBuilder setRippleColor(int color) {
        rippleColor = color;
        return this;
    }

    public final RippleBuilder resetRippleAlpha() {
        rippleAlpha = 0.2f;
        return this;
    }

    public final MaterialRippleLayout build() {
        MaterialRippleLayout rippleLayout = new MaterialRippleLayout(context);
        rippleLayout.setRippleColor(rippleColor);
        rippleLayout.setRippleAlpha(rippleAlpha);
        rippleLayout.setRippleAnimated(rippleAnimated);
        // Diameter and corner radius are kept in dp and converted to pixels only here, using the
        // target's resources.
        rippleLayout.setRippleDiameter((int) MaterialRippleLayout.dpToPx(context.getResources(), rippleDiameter));
        rippleLayout.setRippleDuration(rippleDuration);
        rippleLayout.setRippleFadeDuration(rippleFadeDuration);
        rippleLayout.setRippleEnabled(rippleEnabled);
        rippleLayout.setRippleDelayClick(rippleDelayClick);
        rippleLayout.setRippleOverlay(rippleOverlay);
        rippleLayout.setRippleBackgroundColor(rippleBackgroundColor);
        rippleLayout.setRippleBounded(rippleBounded);
        rippleLayout.setRippleCornerRadius((int) MaterialRippleLayout.dpToPx(context.getResources(), rippleCornerRadius));
        // Read the params before the view is detached so the wrapper can take them over in the
        // parent.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();

        if (parent != null) {
            // A target already wrapped makes build throw rather than add a second layer.
            if (parent instanceof MaterialRippleLayout) {
                throw new IllegalStateException("MaterialRippleLayout could not be created: parent of the view already is a MaterialRippleLayout");
            }
        }

        int index = 0;

        if (parent != null) {
            // The index is taken before removal so the wrapper lands in the same slot among its
            // siblings.
            index = parent.indexOfChild(target);
            parent.removeView(target);
        }

        // The target fills the wrapper, and its previous params go to the wrapper instead.
        rippleLayout.addView(target, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // With no parent the wrapper is returned unattached, and the caller must add it.
        if (parent != null) {
            parent.addView(rippleLayout, index, params);
        }
        return rippleLayout;
    }
}
