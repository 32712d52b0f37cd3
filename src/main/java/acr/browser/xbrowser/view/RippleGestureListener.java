package acr.browser.xbrowser.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final MaterialRippleLayout layout;

    RippleGestureListener(MaterialRippleLayout materialripplelayout)
    {
        super();
        layout = materialripplelayout;
    }

    @Override
    public final boolean onDown(MotionEvent motionevent)
    {
        // Cleared on every down so a long click from an earlier gesture does not suppress this
        // gesture's click in RippleClickRunnable.
        layout.longClickPerformed = false;
        return super.onDown(motionevent);
    }

    @Override
    public final void onLongPress(MotionEvent motionevent)
    {
        // The ripple starts only if the child actually handled the long click.
        layout.longClickPerformed = layout.childView.performLongClick();
        if (layout.longClickPerformed)
        {
            if (layout.hoverEnabled)
            {
                MaterialRippleLayout.access$400(layout);
            }
            layout.startRipple();
        }
    }
}
