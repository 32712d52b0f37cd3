/*
 * Adapter for MenuListPopup's list where each item is a string resource id. Each row shows the
 * resolved string and stores the id in its tag under R.id.a0, so code holding the row can read the
 * id back.
 */
package acr.browser.xbrowser.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class PopupItemAdapter extends BaseAdapter
{

    public PopupItemAdapter(MenuListPopup listpopupwindow, Integer ainteger[])
    {
        super();
        popup = listpopupwindow;
        resIds = ainteger;
    }

    /**
     * A null array gives an empty list.
     */
    public final int getCount()
    {
        if(resIds == null)
        {
            return 0;
        } else
        {
            return resIds.length;
        }
    }

    public final Object getItem(int i)
    {
        if(resIds == null)
        {
            return null;
        } else
        {
            return resIds[i];
        }
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            // A passed-in row is reused, so inflation happens only for new rows, while text and
            // tag are set again every time.
            view = popup.inflater.inflate(R.layout.a8, null);
        }
        TextView textview = (TextView)view.findViewById(R.id.ep);
        int j = resIds[i].intValue();
        textview.setText(popup.context.getResources().getString(j));
        view.setTag(R.id.a0, Integer.valueOf(j));
        return view;
    }

    final MenuListPopup popup;
    private Integer resIds[];
}
