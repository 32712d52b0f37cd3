package acr.browser.xbrowser.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * InputToolbar displays text shortcut buttons and cursor arrows above the
 * Android keyboard.
 */
public final class InputToolbar extends LinearLayout implements View.OnClickListener {

    private TextView buttonOne;
    private TextView buttonTwo;
    private TextView buttonThree;
    private TextView buttonFour;
    private TextView buttonFive;
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;
    private View divider5;
    private View divider6;
    private FrameLayout leftArrow;
    private FrameLayout rightArrow;
    private ImageView leftArrowIcon;
    private ImageView rightArrowIcon;
    private final int moveLeft = 1;
    private final int moveRight = 2;
    private final int delayMillis = 500;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private SearchView searchView;
    private int state;
    /**
     * Inflates the layout of the merge and initializes the view variables.
     * 
     * @param context  the context to operate in.
     */
    public InputToolbar(Context context) {
        super(context);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable, so tapping the toolbar leaves input focus and the keyboard with the
        // search field.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.format = PixelFormat.RGBA_8888;

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Laid out as a full-width strip of content height, pinned to the bottom of the window.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.jy;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.a3, this);

        buttonOne = (TextView) findViewById(R.id.dr);
        buttonTwo = (TextView) findViewById(R.id.dt);
        buttonThree = (TextView) findViewById(R.id.dv);
        buttonFour = (TextView) findViewById(R.id.dx);
        buttonFive = (TextView) findViewById(R.id.dz);
        leftArrow = (FrameLayout) findViewById(R.id.e1);
        rightArrow = (FrameLayout) findViewById(R.id.e4);
        leftArrowIcon = (ImageView) findViewById(R.id.e2);
        rightArrowIcon = (ImageView) findViewById(R.id.e5);

        divider1 = findViewById(R.id.ds);
        divider2 = findViewById(R.id.du);
        divider3 = findViewById(R.id.dw);
        divider4 = findViewById(R.id.dy);
        divider5 = findViewById(R.id.e0);
        divider6 = findViewById(R.id.e3);

        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);
        buttonFour.setOnClickListener(this);
        buttonFive.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);

        state = 0;
        setBackgroundColor(getResources().getColor(2131689634));

        int textColorNormal = getContext().getResources().getColor(R.color.o);
        if (buttonOne != null) {
            buttonOne.setTextColor(textColorNormal);
            buttonOne.setBackgroundResource(R.drawable.al);
        }
        if (buttonTwo != null) {
            buttonTwo.setTextColor(textColorNormal);
            buttonTwo.setBackgroundResource(R.drawable.al);
        }
        if (buttonThree != null) {
            buttonThree.setTextColor(textColorNormal);
            buttonThree.setBackgroundResource(R.drawable.al);
        }
        if (buttonFour != null) {
            buttonFour.setTextColor(textColorNormal);
            buttonFour.setBackgroundResource(R.drawable.al);
        }
        if (buttonFive != null) {
            buttonFive.setTextColor(textColorNormal);
            buttonFive.setBackgroundResource(R.drawable.al);
        }
        leftArrowIcon.setBackgroundResource(R.drawable.fe);
        rightArrowIcon.setBackgroundResource(R.drawable.ff);
        divider1.setBackgroundResource(R.color.n);
        divider2.setBackgroundResource(R.color.n);
        divider3.setBackgroundResource(R.color.n);
        divider4.setBackgroundResource(R.color.n);
        divider5.setBackgroundResource(R.color.n);
        divider6.setBackgroundResource(R.color.n);
    }

    /**
     * Show the toolbar in the window.
     */
    public final void show() {
        try {
            // Adding a view that is already attached throws; swallowing that makes repeated show
            // calls harmless.
            windowManager.addView(this, layoutParams);
        } catch (Exception e) {}
    }

    /**
     * Hide the toolbar from the window.
     */
    public final void hide() {
        try {
            // Removing a view that is not attached throws; swallowing that lets hide run when the
            // toolbar is already hidden.
            windowManager.removeView(this);
        } catch (Exception e) {}
    }

    /**
     * A button click handler method.
     * The text buttons insert their text, the arrows move the cursor
     * left or right.
     */
    @Override
    public final void onClick(View v) {
        // The cases must match the ids looked up in the constructor; clicks on any other view are
        // ignored.
        switch (v.getId()) {
            case R.id.dr:
                insertText(buttonOne);
                break;
            case R.id.dt:
                insertText(buttonTwo);
                break;
            case R.id.dv:
                insertText(buttonThree);
                break;
            case R.id.dx:
                insertText(buttonFour);
                break;
            case R.id.dz:
                insertText(buttonFive);
                break;
            case R.id.e1:
                moveCursor(moveLeft);
                break;
            case R.id.e4:
                moveCursor(moveRight);
                break;
            default:
                break;
        }
    }

    /**
     * This method gets the reference to our SearchView class which this class communicates
     * information to
     * @param view the SearchView object
     */
    public final void setSearchView(SearchView view) {
        // Text buttons do nothing until this is set, and moveCursor expects it to be set.
        searchView = view;
    }

    /**
     * Replace the selected text with the textview's value.
     *
     * @param view should be textview or button
     */
    private void insertText(TextView view) {
        // First Make Sure  SearchView isn't Null
        if (searchView != null) {
            String str = view.getText().toString();
            int len = str.length();
            // we don't want to add a "." if the text next to
            // the cursor position already has one there.
            // 1 EndWithDot
            // 2 StartWithDot
            // 0 None
            int dotPosition = str.endsWith(".") ? 1 : str.startsWith(".") ? 2 : 0;

            int start = searchView.getSelectionStart();
            int end = searchView.getSelectionEnd();
            // pre is the text before the selection and sub the text after it; the selected part
            // itself is not checked for dots.
            String pre = searchView.getText().toString();
            pre = pre.substring(0, start);
            String sub = searchView.getText().toString();
            sub = sub.substring(end);

            if (pre.endsWith(".") && dotPosition == 2) {
                str = str.substring(1);
                len = str.length();
            } else if (sub.startsWith(".") && dotPosition == 1) {
                str = str.substring(0, len - 1);
                len = str.length();
            }

            // if start and end is equal (the empty string), insert the str at the start position
            if (start == end) {
                searchView.getText().insert(start, str);
            // or perform the replacement
            } else if (start < end) {
                synchronized (this) {
                    searchView.getText().replace(start, end, str);
                    int textLength = searchView.getText().length();

                    // After a replacement the selection runs from the end of the new text to the
                    // end of the field, or becomes a caret there. Example: "abcdef" with "cd"
                    // selected and "xy" inserted gives "abxyef", selection 4 to 6.
                    if (searchView.getSelectionStart() < textLength)
                        searchView.setSelection(start + len, textLength);
                    else
                        searchView.setSelection(start + len);
                }
            }
        }
    }

    /**
     * Move the cursor to the left or right based on the message.
     *
     * @param dir the direction
     */
    private void moveCursor(int dir) {
        // Moves from the selection start, so an existing selection collapses to a caret one step
        // from its start.
        int pos = searchView.getSelectionStart();
        // Stops at both ends: the caret never goes left of 0 or right of the text length.
        if (dir == moveLeft && pos > 0) {
            searchView.setSelection(pos - 1);
        } else if (dir == moveRight && pos < searchView.length()) {
            searchView.setSelection(pos + 1);
        }
    }

}
