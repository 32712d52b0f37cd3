/*
 * Shows a KMenuPopWindow as a full-width dialog anchored to the bottom of the activity's screen,
 * and forwards show, dismiss, listener and refresh calls to that menu view. show first shows the
 * dialog and only then asks the menu to show itself. dismiss works the other way round: it
 * dismisses the dialog before telling the menu to hide.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.browser.activity.BrowserActivity;

import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class BrowserMenuDialog extends Dialog {
    private BrowserActivity activity;
    KMenuPopWindow menuWindow;

    public BrowserMenuDialog(BrowserActivity activity) {
        super(activity, R.style.jv);
        this.activity = activity;
        this.menuWindow = (KMenuPopWindow) LayoutInflater.from(this.activity).inflate(R.layout.bq, null);
        this.menuWindow.setActivity(this.activity);
        setContentView(this.menuWindow);
        // Failures while sizing the window are swallowed, so the dialog still opens with the
        // theme's default width and position.
        try {
            Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = defaultDisplay.getWidth();
            attributes.windowAnimations = R.style.ju;
            attributes.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(attributes);
        } catch (Exception e) {
        }
    }

    /**
     * Only asks the menu to refresh its download item; nothing is dismissed or released here.
     */
    public final void release() {
        if (this.menuWindow != null) {
            this.menuWindow.updateDownloadItem();
        }
    }

    public final void setMenuItems(MenuSelectionListener menuListener) {
        if (this.menuWindow != null) {
            this.menuWindow.setMenuListener(menuListener);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (this.menuWindow != null) {
            this.menuWindow.hideMenu(false);
        }
    }

    @Override
    public final void show() {
        // If the dialog window cannot be shown, the method returns before the menu's show step, so
        // the menu never plays it inside a dialog that is not on screen.
        try {
            super.show();
        } catch (Exception e) {
            return;
        }
        if (this.menuWindow != null) {
            this.menuWindow.showMenu();
        }
    }
}
