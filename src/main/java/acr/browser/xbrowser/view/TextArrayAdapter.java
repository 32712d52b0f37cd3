/*
 * Builds pager tab views from a layout resource. createView inflates the layout, takes the
 * TextView found by id or else the root when the root is a TextView, and sets it to the adapter's
 * page title.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class TextArrayAdapter
    implements PageTitleViewFactory
{

    private TextArrayAdapter(Context context, int layoutId, int textId)
    {
        inflater = LayoutInflater.from(context);
        resourceId = layoutId;
        textViewId = textId;
    }

    TextArrayAdapter(Context context, int layoutId, int textId, byte b)
    {
        this(context, layoutId, textId);
    }

    public final View createView(ViewGroup viewgroup, int i, PagerAdapter adapter)
    {
        TextView textview = null;
        View view;
        // A layout id of -1 means no layout, so createView returns null.
        if(resourceId != -1)
        {
            // With attachToRoot false the inflated view comes back unattached, and the parent only
            // supplies layout params.
            view = inflater.inflate(resourceId, viewgroup, false);
        } else
        {
            view = null;
        }
        if(textViewId != -1 && view != null)
        {
            textview = (TextView)view.findViewById(textViewId);
        }
        // The root is used when no text id was given or the lookup found nothing, as with a layout
        // whose root is itself the TextView.
        if(textview == null && TextView.class.isInstance(view))
        {
            textview = (TextView)view;
        }
        if(textview != null)
        {
            textview.setText(adapter.getPageTitle(i));
        }
        return view;
    }

    private final LayoutInflater inflater;
    private final int resourceId;
    private final int textViewId;
}
