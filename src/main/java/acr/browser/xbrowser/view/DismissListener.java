/*
 * Submit callback that receives the dialog's input field, extension text, label and divider views.
 */
package acr.browser.xbrowser.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public interface DismissListener
{

    public abstract void onSubmit(EditText input, TextView extension, TextView label, View divider);
}
