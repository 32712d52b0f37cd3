package acr.browser.xbrowser.filesmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One category tile. Its label and icon come from the layout; the count and total size are shown
 * under the label.
 */
public class CategoryLayout extends TextView {

    private final CharSequence label;

    public CategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public final void setCountAndSize(String count, String size) {
        setText(label + "\n" + count + " - " + size);
    }
}
