/*
 * Copies the "ver" string from the shared preferences named after section id 1 into the version
 * store. It updates the stored row and inserts a new one only when the update returns 0.
 */
package acr.browser.xbrowser.view;

import android.content.SharedPreferences;

final class VersionCheckTask
    implements Runnable
{

    final VersionOwner owner;
    final int index = 1;

    VersionCheckTask(VersionOwner versionowner)
    {
        owner = versionowner;
    }

    public final void run()
    {
        SingletonHolder.getInstance();
        String prefsName = String.format("%s", new Object[] {Section.SECTION_IDS[index] });
        SharedPreferences sharedpreferences = BrowserController.getAppContext().getSharedPreferences(prefsName, 0);
        // A missing version is read as an empty string and is still written to the store.
        String version = sharedpreferences.getString("ver", "");

        /*update Version*/
        if(BrowserViewManager.getInstance().getVersionStore().updateVersion(Section.SECTION_IDS[index], version) == 0L)
            BrowserViewManager.getInstance().getVersionStore().insertVersion(Section.SECTION_IDS[index], version);
    }
}
