package acr.browser.xbrowser.view;

import android.widget.AdapterView;

final class RippleClickRunnable
    implements Runnable
{
    final MaterialRippleLayout layout;

    private RippleClickRunnable(MaterialRippleLayout materialripplelayout)
    {
        super();
        layout = materialripplelayout;
    }

    RippleClickRunnable(MaterialRippleLayout materialripplelayout, byte byte0)
    {
        this(materialripplelayout);
    }

    private void performAdapterClick(AdapterView adapterview)
    {
        if (adapterview == null)
        {
            return;
        }
        int i = adapterview.getPositionForView(layout);
        long l;
        if (adapterview.getAdapter() != null)
        {
            l = adapterview.getAdapter().getItemId(i);
        } else
        {
            l = 0L;
        }
        // -1 means the view has no position in the adapter, so no item click is made; a missing
        // adapter gives id 0.
        if (i != -1)
        {
            adapterview.performItemClick(layout, i, l);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public final void run()
    {
        // A press that already ended in a long click is not repeated as a normal click.
        if (layout.longClickPerformed)
        {
            return;
        }
        if (layout.getParent() instanceof AdapterView)
        {
            // performClick returns false when the child has no click listener, and only then is
            // the adapter item clicked.
            if (!layout.childView.performClick())
            {
                performAdapterClick((AdapterView)layout.getParent());
            }
            return;
        }
        // inAdapterView covers an AdapterView further up than the direct parent.
        if (layout.inAdapterView)
        {
            performAdapterClick(layout.findParentAdapterView());
            return;
        } else
        {
            layout.childView.performClick();
            return;
        }
    }
}
