package acr.browser.xbrowser.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Page 1 of the add-site screen: a site typed in by hand, its address and an optional name, joins
 * the home grid through QuickSiteSelfDefineView.addSite.
 */
final class AddOwnSiteView extends LinearLayout implements View.OnClickListener {

    private final EditText urlInput;
    private final EditText titleInput;

    AddOwnSiteView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.add_site_own, this);
        urlInput = (EditText) findViewById(R.id.add_site_url);
        titleInput = (EditText) findViewById(R.id.add_site_title);
        findViewById(R.id.add_site_button).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        String url = urlInput.getText().toString().trim();
        if (!TextUtils.isEmpty(url)) {
            QuickSiteSelfDefineView.addSite((Activity) getContext(), url, titleInput.getText().toString().trim());
            urlInput.setText("");
            titleInput.setText("");
        }
    }

    @Override
    public final Object getTag(int key) {
        // The page's title for the tab, as RecommendListView gives it.
        if (key == 2146435074) {
            return Integer.valueOf(R.string.add_site_own);
        }
        return super.getTag(key);
    }
}
