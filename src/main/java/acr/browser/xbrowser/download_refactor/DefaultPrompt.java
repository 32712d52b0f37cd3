/*
 * Single-button dialog of type 0 with a fixed title and no choices. Both constructors share
 * initDefaults, and neither a button press nor text entry has any effect.
 */
package acr.browser.xbrowser.download_refactor;

import android.content.Context;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;

final class DefaultPrompt extends BaseDownloadDialog
{

    public DefaultPrompt()
    {
        initDefaults();
    }

    public DefaultPrompt(Context context)
    {
        super(context);
        initDefaults();

    }

    /**
     * Runs after either super constructor, so both paths set the same type, title and buttons.
     */
    private void initDefaults()
    {
        type = 0;
        title = getString(R.string.eu);
        choices = null;
        buttons = (new String[] {
                getString(R.string.lk)
        });
    }

    @Override
    public final void onButtonClick(int i)
    {
    }

    @Override
    public final void onTextEntered(String s)
    {
    }

}
