/*
 * Runnable that shows the FileActionDialog only when its context is an Activity that is not
 * finishing; a RuntimeException thrown while showing is caught and dropped.
 */
package acr.browser.xbrowser.view;

import android.app.Activity;

final class DialogShowTask implements Runnable
{
    final FileActionDialog dialog;

    DialogShowTask(FileActionDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public final void run()
    {
        try
        {
            if(dialog.context != null && (dialog.context instanceof Activity) && !((Activity)dialog.context).isFinishing())
            {
                dialog.show();
            }
            return;
        }
        catch(RuntimeException runtimeexception) { }
    }
}
