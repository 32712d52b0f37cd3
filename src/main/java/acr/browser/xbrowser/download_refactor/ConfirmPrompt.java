/*
 * Two-button dialog of type 1 tied to a DownloadStarter. Pressing the first button switches the
 * owner to replace mode, clears cancelPrevious and sets replaceExisting. It then reruns the owner
 * on a background thread through RefreshRunnable.
 */
package acr.browser.xbrowser.download_refactor;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;
import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.util.DownloadConstants;

final class ConfirmPrompt extends BaseDownloadDialog
{

    final DownloadStarter owner;
    /**
     * RefreshRunnable copies this field. FileNamePrompt passes the same starter as both owner and
     * state.
     */
    DownloadStarter state;

    public ConfirmPrompt(DownloadStarter owner, DownloadStarter state)
    {
        super();
        this.owner = owner;
        this.state = state;
        type = 1;
        title = getString(R.string.et);
        choices = null;
        buttons = (new String[] {
                getString(R.string.le), getString(R.string.a3)
        });
    }

    @Override
    public final void onButtonClick(int i)
    {
        // Index 0 is the first label in buttons. The second button, or any other index, leaves the
        // owner untouched.
        if (i == 0)
        {
            owner.mode = DownloadConstants.MODE_REPLACE;
            owner.cancelPrevious = false;
            owner.replaceExisting = true;
            BackgroundExecutor.execute(new RefreshRunnable(this));
        }
    }

    @Override
    public final void onTextEntered(String s)
    {
    }
}
