package acr.browser.xbrowser.download_refactor.notification;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.util.FileNameGenerator;
import acr.browser.xbrowser.view.ActionListener;
import acr.browser.xbrowser.view.DismissListener;
import acr.browser.xbrowser.view.FileActionDialog;
import acr.browser.xbrowser.view.MainThreadHandler;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * A prompt of the download flow: a FileActionDialog of the given type (0 message, 1 question,
 * 12 file name) with its title, choices and buttons. The button pressed goes to onButtonClick
 * (0 is the first button), a confirmed file name to onTextEntered.
 */
public abstract class BaseDownloadDialog implements ActionListener, DismissListener {
    protected Context context;
    protected int type;
    protected String title;
    protected String[] choices;
    protected String[] buttons;

    public BaseDownloadDialog() {
    }

    public BaseDownloadDialog(Context context) {
        this.context = context;
    }

    /**
     * Works before a context is given: the strings come from the app's context.
     */
    protected final String getString(int id) {
        return BrowserApp.appContext.getString(id);
    }

    /**
     * Callable from any thread: the dialog is made and shown on the main thread, on the given
     * context or else on the browser screen.
     */
    public final void show() {
        MainThreadHandler.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FileActionDialog dialog = new FileActionDialog(context != null ? context : BrowserActivity.instance);
                dialog.showByType(type, title, choices, buttons);
                dialog.setActionListener(BaseDownloadDialog.this);
                dialog.setDismissListener(BaseDownloadDialog.this);
                dialog.showDelayed();
            }
        });
    }

    @Override
    public final void onAction(int code, boolean[] checked) {
        onButtonClick(code);
    }

    /**
     * The name typed in the file name dialog, with the extension it shows.
     */
    @Override
    public final void onSubmit(EditText input, TextView extension, TextView label, View divider) {
        if (validateInputs(input.getContext(), input, label, divider)) {
            onTextEntered(input.getText().toString().trim() + extension.getText().toString().trim());
        }
    }

    public abstract void onButtonClick(int which);

    public abstract void onTextEntered(String text);

    /**
     * True when the input holds a name a file can have. Otherwise the label says why (e1 for an
     * empty name, ex for a character a file name cannot hold) and the divider takes its colour.
     */
    public static boolean validateInputs(Context context, EditText input, TextView label, View divider) {
        String name = input.getText().toString().trim();
        if (name.length() > 0 && name.indexOf('/') < 0 && FileNameGenerator.isValidPath("/" + name)) {
            return true;
        }
        label.setText(name.length() == 0 ? R.string.e1 : R.string.ex);
        label.setVisibility(View.VISIBLE);
        divider.setBackgroundColor(label.getCurrentTextColor());
        return false;
    }
}
