package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.DensityUtils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Popup window that lists string resources. The constructor inflates the content layout and makes
 * the popup 200 dp wide, wrap-content high, transparent, focusable and dismissable by outside
 * touch; setItems then binds the ids through a PopupItemAdapter.
 */
public final class MenuListPopup extends PopupWindow
{

    public MenuListPopup(Context context1)
    {
        super(context1);
        context = context1;
        inflater = (LayoutInflater)context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.a7, null);
        setContentView(contentView);
        setWidth(DensityUtils.dpToPx(200F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, here the fully transparent color 0, is what lets outside touches
        // dismiss a PopupWindow on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Returns this so calls can be chained; the adapter reads context and inflater from this
     * popup, which the constructor sets.
     */
    public final MenuListPopup setItems(Integer ainteger[], android.widget.AdapterView.OnItemClickListener onitemclicklistener)
    {
        listView = (ListView)contentView.findViewById(R.id.eo);
        listView.setOnItemClickListener(onitemclicklistener);
        PopupItemAdapter adapter = new PopupItemAdapter(this, ainteger);
        listView.setAdapter(adapter);
        return this;
    }

    /**
     * Package-visible so PopupItemAdapter can inflate rows and resolve strings through this popup.
     */
    Context context;
    LayoutInflater inflater;
    private View contentView;
    private ListView listView;
}
