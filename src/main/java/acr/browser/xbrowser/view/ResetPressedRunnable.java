package acr.browser.xbrowser.view;

final class ResetPressedRunnable
    implements Runnable
{
    final MaterialRippleLayout layout;

    ResetPressedRunnable(MaterialRippleLayout materialripplelayout)
    {
        layout = materialripplelayout;
    }

    @Override
    public final void run()
    {
        // Only the pressed state is cleared; the ripple itself is left as is.
        layout.childView.setPressed(false);
    }
}
