/*
 * List adapter over a CharSequence array. getView inflates one of two row layouts chosen by
 * itemLayout, caches the CheckedTextView in an OptionViewHolder stored as the row tag, sets the
 * item text and applies a per-position text size when one is given.
 */
package acr.browser.xbrowser.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class OptionsAdapter extends BaseAdapter
{

    public final int getCount()
    {
        return items.length;
    }

    public final Object getItem(int i)
    {
        // Positions at or past the end return null instead of throwing.
        if(i >= getCount())
        {
            return null;
        } else
        {
            return items[i];
        }
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        OptionViewHolder holder;
        // Recycled rows already carry their holder in the tag, so inflating and the id lookup
        // happen only for new rows.
        if(view == null)
        {
            switch(itemLayout)
            {
            default:
                break;

            case 0:
                view = inflater.inflate(R.layout.at, null);
                break;

            case 1:
                view = inflater.inflate(R.layout.au, null);
                break;
            }
            holder = new OptionViewHolder(this, (byte)0);
            holder.label = (CheckedTextView)view.findViewById(R.id.ge);
            view.setTag(holder);
        } else
        {
            holder = (OptionViewHolder)view.getTag();
        }
        // Text is set only for an in-range, non-null item; otherwise a recycled row keeps whatever
        // text it showed before.
        if(i != -1 && i < items.length && items[i] != null)
        {
            holder.label.setText(items[i]);
        }
        int textSize;
        // Zero means no override. Example: textSizes {0, 18} leaves row 0 at its layout size and
        // sets row 1 to 18 sp; a null array or an out-of-range position also gives 0.
        if(textSizes == null || i < 0 || i >= textSizes.length)
        {
            textSize = 0;
        } else
        {
            textSize = textSizes[i];
        }
        if(textSize != 0)
        {
            holder.label.setTextSize(textSize);
        }
        return view;
    }

    public final void setLayoutMode(int i)
    {
        layoutMode = i;
    }

    private CharSequence items[];
    private LayoutInflater inflater;
    private int layoutMode;
    private int textSizes[];
    private int itemLayout;
}
