package acr.browser.xbrowser.view;

import android.view.MotionEvent;

final class RipplePressRunnable
    implements Runnable
{
    final MaterialRippleLayout layout;
    private final MotionEvent event;

    public RipplePressRunnable(MaterialRippleLayout materialripplelayout, MotionEvent motionevent)
    {
        layout = materialripplelayout;
        event = motionevent;
    }

    @Override
    public final void run()
    {
        MaterialRippleLayout.access$1100(layout);
        // Long clicks are turned off before the event reaches the child, so the child does not
        // start its own long-press detection.
        layout.childView.setLongClickable(false);
        layout.childView.onTouchEvent(event);
        layout.childView.setPressed(true);
        if (layout.hoverEnabled)
        {
            MaterialRippleLayout.access$1200(layout);
        }
    }
}
