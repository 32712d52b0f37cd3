/*
 * List row with a check box: a tap that both starts and ends in a strip at the row's right edge
 * toggles the box, and other touches go to RelativeLayout's own handling. The Checkable methods
 * act on the check box found after inflation, and setItem stores the row's id, name and path.
 */
package acr.browser.xbrowser.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public class DownloadListItemView extends RelativeLayout implements
		Checkable {

	/**
	 * Shared by all rows; -1 means not loaded yet, so the first row's init reads dimension c7
	 * once.
	 */
	private static float checkAreaWidth;
	private boolean pressed;
	private long itemId;
    private String path;
    private String name;
	private CheckBox checkBox;

	static {
		DownloadListItemView.checkAreaWidth = -1;
	}

	{
		this.pressed = false;
	}

	public DownloadListItemView(final Context context) {
        super(context);
        this.init();
    }

    public DownloadListItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public DownloadListItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private boolean isInCheckArea(final MotionEvent e) {
        // For example, with a width of 720 and a strip of 96 pixels, touches with x above 624
        // count.
        return e.getX() > this.getWidth() - checkAreaWidth;
    }

	private void init() {
		if (checkAreaWidth == -1) {
			checkAreaWidth = this.getResources().getDimensionPixelSize(
					R.dimen.c7);
		}
	}

	public final long getItemId() {
		return this.itemId;
	}

	public final void setItem(final long id, final String name, final String path) {
        this.itemId = id;
        this.name = name;
        this.path = path;
    }

	@Override
	public boolean isChecked() {
		// checkBox is null until onFinishInflate, so the Checkable methods fail with
		// NullPointerException before inflation completes.
		return this.checkBox.isChecked();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.checkBox = (CheckBox) DownloadListItemView.this
				.findViewById(R.id.hs);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		boolean invalidate = true;
		switch (event.getAction()) {
		// Actions 0, 1 and 3 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_CANCEL.
		case 0:
			if (this.isInCheckArea(event)) {
				this.pressed = true;
			} else {
				invalidate = false;
			}
			break;

		case 1:
			if (this.pressed && this.isInCheckArea(event)) {
				this.toggle();
				this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
			} else {
				invalidate = false;
			}
			this.pressed = false;
			break;

		case 3:
			this.pressed = false;
			invalidate = false;
			break;

		default:
			invalidate = false;
			break;
		}
		// Handled events redraw the row and return true; the rest return whatever RelativeLayout's
		// handler returns.
		if (invalidate) {
			this.postInvalidate();
		} else {
			invalidate = super.onTouchEvent(event);
		}
		return invalidate;
	}

	@Override
	public void setChecked(final boolean checked) {
		this.checkBox.setChecked(checked);
	}

	@Override
	public void toggle() {
		this.checkBox.toggle();
	}
}
