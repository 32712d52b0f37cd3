/*
 * Dialog of type 12 that shows a given title and choices with two buttons for a DownloadStarter.
 * Button presses do nothing here. The name arrives through onTextEntered, which stores it in the
 * owner and reruns it.
 */
package acr.browser.xbrowser.download_refactor;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import acr.browser.xbrowser.download_refactor.network.ConnectivityHub;
import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;

final class FileNamePrompt extends BaseDownloadDialog
{

    final DownloadStarter owner;

     public FileNamePrompt(DownloadStarter downloader, String title, String[] choices)
    {
        super();
        owner = downloader;
        type = 12;
        this.title = title;
        this.choices = choices;
        buttons = (new String[] {
                getString(R.string.af), getString(R.string.a3)
        });
    }

    @Override
    public final void onButtonClick(int which)
    {
    }

    @Override
    public final void onTextEntered(String newFileName)
    {
        // A new name clears sizeKnown. Without a connection, a ConfirmPrompt is shown first;
        // otherwise the owner reruns directly.
        owner.sizeKnown = false;
        owner.fileName = newFileName;
        // The same starter is passed as owner and state, so confirming in that prompt reruns this
        // owner in replace mode with the new name.
        if (!ConnectivityHub.getInstance().isConnected())
        {
            (new ConfirmPrompt(owner, owner)).show();
            return;
        } else
        {
            owner.start();
            return;
        }
    }

}
