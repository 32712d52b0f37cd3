/*
 * Builds one of several dialog layouts, chosen by an integer type in showByType, inside a single
 * dimmed Dialog window. The layouts are a message, a confirm dialog, a three-button dialog, a
 * check-box list, a two-field form, a name editor and a file-info panel. Each variant inflates its
 * layout and adds a zero-size helper view. It binds its buttons, falling back to the default texts
 * loaded in the constructor. Button taps, back presses and outside touches reach
 * ActionListener.onAction as a code plus the shared checkedStates array. showByType also sizes the
 * window, and showDelayed runs the show task.
 */
package acr.browser.xbrowser.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import acr.browser.xbrowser.util.FileUtils;
import acr.browser.xbrowser.util.StringUtils2;
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Acts as its own click, check-change and list-item listener. Views are looked up again by each
 * layout builder, so the fields point at whichever layout was built last.
 */
public class FileActionDialog extends Dialog implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
	public static int listSizeLimit = 5;
	private Handler handler;
	/**
	 * Read once at construction and not refreshed by this class.
	 */
	int orientation;
	private LayoutInflater inflater;
	private ListView listView;
	ItemAdapter adapter;
	/**
	 * Receives result codes: 0 positive, 1 negative, 2 neutral, 3 back, 5 touch outside.
	 */
	ActionListener actionListener;
	private TextView titleView;
	private TextView labelText;
	TextView leftLabel;
	TextView rightLabel;
	private TextView thirdLabel;
	private TextView fourthLabel;
	View firstDivider;
	View secondDivider;
	private TextView subtitleText;
	TextView summaryText;
	TextView extensionText; // 扩展名
	EditText inputEditText;
	EditText secondInputEditText;
	EditText nameEditText;
	private ImageView fileIcon; // 文件图标（在FileInfoDialog中）
	// Check Box Dialog
	private ImageView checkIcon;
	private CheckBox optionBox1;
	private CheckBox optionBox2;
	private CheckBox optionBox3;
	private CheckBox optionBox4;
	private CheckBox optionBox5;
	private CheckBox optionBox6;
	private Button cancelButton;
	private Button positiveButton;
	private Button negativeButton;
	private Button neutralButton;
	private ImageView neutralIcon; // 在CheckBoxDialog中按键中间的icon
	private String okText;
	private String cancelText;
	private String thirdText;
	DismissListener dismissListener;
	/**
	 * Type 13 reads indices 0 to 4 as field texts, so this must hold at least five entries before
	 * that type is shown.
	 */
	String[] labels;
	private CharSequence[] itemNames;
	private OptionsAdapter itemSelectListener;

	/**
	 * When non-null, these prefill the two inputs of type 10.
	 */
	private String defaultText1;
	private String defaultText2;

	private InputMethodManager inputMethodManager;
	DialogCallback callback;

	Context context;
	/**
	 * One slot per option box, in box order, written by onCheckedChanged. The same array object
	 * goes to every onAction call, so it keeps its values across dialogs built on this instance.
	 */
	boolean[] checkedStates = new boolean[]{false, false, false, false, false, false};
	/**
	 * While false, updateButtons does nothing, so check changes never enable or disable the
	 * positive button.
	 */
	private boolean checkable = false;
	/**
	 * Set by showFileInfoDialog, even on its early return, and cleared only through
	 * clearPendingDismiss.
	 */
	boolean pendingDismiss;
	/**
	 * -1 means keep the layout's own title gravity; only type 0 reads it.
	 */
	private int gravity = -1;

	/**
	 * Creates the Handler with the no-argument constructor, so it binds to the constructing
	 * thread's Looper; that thread must have one.
	 */
	public FileActionDialog(Context context) {
		super(context, R.style.f3);
		this.context = context;
		orientation = context.getResources().getConfiguration().orientation;
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// dimAmount 0.6 with FLAG_DIM_BEHIND darkens whatever lies behind the dialog by 60
		// percent.
		WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
		localLayoutParams.dimAmount = 0.6f;
		getWindow().setAttributes(localLayoutParams);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		View decorView = getWindow().getDecorView();
		String MANUFACTURER = Build.MANUFACTURER;
		String HARDWARE = Build.HARDWARE;
		// Compares lowercased strings: the navigation bar is hidden only when the manufacturer
		// matches exactly and the hardware name contains either of the two tokens.
		if (MANUFACTURER != null && MANUFACTURER.toLowerCase().equals("meizu")
				&& HARDWARE != null && (HARDWARE.toLowerCase().contains("mx2")
				|| HARDWARE.toLowerCase().contains("mx3"))) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		this.inflater = getLayoutInflater();
		// Fallback button texts, used whenever a caller's label slot is empty.
		okText = context.getResources().getString(R.string.ad);
		cancelText = context.getResources().getString(R.string.a3);
		thirdText = context.getResources().getString(R.string.lf);
		handler = new Handler();
	}

	/**
	 * Two-button dialog that reads labels[0] and labels[1], so callers pass two entries. isRed
	 * only switches the positive button's background drawable.
	 */
	private void showConfirmDialog(String title, final String[] labels, boolean isRed) {
		if (StringUtils2.isEmpty(title) || labels == null || labels.length == 0) {
			return;
		}

		View view = inflater.inflate(R.layout.av, null);
		setContentView((ViewGroup) view);
		// Zero-by-zero params make the added helper view take no room in the layout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
		((ViewGroup) view).addView(new ConfigNotifyView(this, context), layoutParams);

		titleView = (TextView) view.findViewById(R.id.gf);
		titleView.setText(title);
		positiveButton = (Button) view.findViewById(R.id.gh);
		negativeButton = (Button) view.findViewById(R.id.gg);

		// Example: labels {"", "Later"} gives okText on the positive button and "Later" on the
		// negative one.
		String positive = StringUtils2.isEmpty(labels[0]) ? okText : labels[0];
		String negative = StringUtils2.isEmpty(labels[1]) ? cancelText : labels[1];
		positiveButton.setText(positive);
		negativeButton.setText(negative);
		if (isRed) {
			positiveButton.setBackgroundResource(R.drawable.aq);
		} else {
			positiveButton.setBackgroundResource(R.drawable.ar);
		}

		// Both buttons go to onClick, which dismisses and reports code 0 or 1.
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}

	/**
	 * The url argument carries the file name, infos[0] fills the size line and labels[0..1] name
	 * the buttons. pendingDismiss is set before the guard.
	 */
	private void showFileInfoDialog(final String url, String[] infos, String[] labels, boolean isDownload) {
		pendingDismiss = true;
		if (labels == null || labels.length == 0 || infos == null || infos.length == 0) {
			return;
		}

		// A one-element array, so InputTextWatcher gets a writable slot shared with this
		// method.
		final String[] fullFileName = new String[]{""};
		View view = inflater.inflate(R.layout.ax, null);
		setContentView((ViewGroup) view);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
		((ViewGroup) view).addView(new ConfigDismissView(this, context), layoutParams);

		fileIcon = (ImageView) view.findViewById(R.id.gr);
		labelText = (TextView) view.findViewById(R.id.gk);
		// If the layout has no such view, findViewById gives null, and the null check below skips
		// the size line.
		try {
			subtitleText = (TextView) view.findViewById(R.id.gx);
		} catch (Exception ignored) {
		}
		firstDivider = view.findViewById(R.id.gn);
		summaryText = (TextView) view.findViewById(R.id.gu);
		inputEditText = (EditText) view.findViewById(R.id.gv);
		leftLabel = (TextView) view.findViewById(R.id.go);
		extensionText = (TextView) view.findViewById(R.id.gw);
		FrameLayout editTextLayout = (FrameLayout) view.findViewById(R.id.gt);

		// Takes the text from the last dot on, lowercased. Example: "clip.MP4" gives ".mp4"; a
		// name without a dot gives "".
		String name = "";
		int index = 0;
		if (!TextUtils.isEmpty(url)) {
			index = url.lastIndexOf(".");
			if (index >= 0) {
				name = url.substring(index).toLowerCase();
			}
		}
		extensionText.setText(name);
		if (subtitleText != null) {
			// Formats the size text from infos[0] into the string resource.
			String sizeText = context.getResources().getString(R.string.bn, infos[0]);
			subtitleText.setText(sizeText);
		}

		// Download mode uses a fixed label and picks only the icon by category. The other mode
		// picks both label and icon; an unknown or null category gets the generic ones.
		if (isDownload) {
			labelText.setText(R.string.gw);
			String category = FileUtils.getCategoryFromName(url);
			if (category != null) {
				switch (category) {
					case "audio":
						fileIcon.setImageResource(R.drawable.fk);
						break;
					case "apk":
						fileIcon.setImageResource(R.drawable.fg);
						break;
					case "zip":
						fileIcon.setImageResource(R.drawable.fn);
						break;
					case "pic":
						fileIcon.setImageResource(R.drawable.fm);
						break;
					case "video":
						fileIcon.setImageResource(R.drawable.fo);
						break;
					case "doc":
						fileIcon.setImageResource(R.drawable.fh);
						break;
					default:
						fileIcon.setImageResource(R.drawable.fl);
						break;
				}
			} else {
				fileIcon.setImageResource(R.drawable.fl);
			}
		} else {
			String category = FileUtils.getCategoryFromName(url);
			if (category != null) {
				switch (category) {
					case "audio":
						fileIcon.setImageResource(R.drawable.fk);
						labelText.setText(R.string.bg);
						break;
					case "apk":
						fileIcon.setImageResource(R.drawable.fg);
						labelText.setText(R.string.bf);
						break;
					case "zip":
						fileIcon.setImageResource(R.drawable.fn);
						labelText.setText(R.string.bh);
						break;
					case "pic":
						fileIcon.setImageResource(R.drawable.fm);
						labelText.setText(R.string.bl);
						break;
					case "video":
						fileIcon.setImageResource(R.drawable.fo);
						labelText.setText(R.string.bm);
						break;
					case "doc":
						fileIcon.setImageResource(R.drawable.fh);
						labelText.setText(R.string.bi);
						break;
					default:
						labelText.setText(R.string.bj);
						fileIcon.setImageResource(R.drawable.fl);
						fileIcon.setImageResource(R.drawable.fl);
						break;
				}
			} else {
				labelText.setText(R.string.bj);
				fileIcon.setImageResource(R.drawable.fl);
			}
		}

		// Example: "clip.MP4" gives "clip" plus ".mp4", so the summary is "clip.mp4". For "README"
		// both parts are empty and the summary is "".
		String baseName = getBaseName(url);
		String summaryName = baseName + extensionText.getText();
		summaryText.setText(summaryName);
		// The extension view is hidden, but its text was still needed for the summary above.
		extensionText.setVisibility(View.INVISIBLE);
		summaryText.setClickable(false);

		// The editable name holds only the base name and is visible only in download mode.
		inputEditText.setText(getBaseName(url));
		if (!isDownload) {
			inputEditText.setVisibility(View.INVISIBLE);
		}

		// fullFileName is the one-element slot shared with the watcher; the frame click handler
		// gets the url.
		editTextLayout.setOnClickListener(new ShowSearchClickListener(this, url));
		inputEditText.addTextChangedListener(new InputTextWatcher(this, fullFileName));
		inputEditText.setSelection(0);

		positiveButton = (Button) view.findViewById(R.id.gh);
		negativeButton = (Button) view.findViewById(R.id.gg);

		String positive = StringUtils2.isEmpty(labels[0]) ? okText : labels[0];
		String negative = StringUtils2.isEmpty(labels[1]) ? cancelText : labels[1];
		positiveButton.setText(positive);
		negativeButton.setText(negative);
		positiveButton.setBackgroundResource(R.drawable.ar);
		// Dedicated listeners replace onClick here, so onClick's action codes are not sent from
		// this layout.
		positiveButton.setOnClickListener(new SubmitClickListener(this));
		negativeButton.setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * Disabled uses drawable eo and white text at alpha 66 of 255, about 26 percent. Enabling
	 * always restores drawable ar, even if the dialog was built red.
	 */
	private void setPositiveEnabled(boolean enabled) {
		positiveButton.setEnabled(enabled);
		if (!enabled) {
			positiveButton.setBackgroundResource(R.drawable.eo);
			positiveButton.setTextColor(Color.argb(66, 255, 255, 255));
		} else {
			positiveButton.setBackgroundResource(R.drawable.ar);
			positiveButton.setTextColor(Color.argb(255, 255, 255, 255));
		}
	}

	/**
	 * Returns the text before the last dot. Examples: "a.tar.gz" gives "a.tar", ".hidden" gives
	 * "", and null, empty or dotless input gives "".
	 */
	static String getBaseName(String str) {
		String baseName;
		if (TextUtils.isEmpty(str)) {
			baseName = "";
		} else {
			int index = str.lastIndexOf(".");
			baseName = index >= 0 ? str.substring(0, index) : "";
		}

		return baseName;
	}

	/**
	 * Static, so the helper listener classes can clear the flag on a given dialog.
	 */
	static void clearPendingDismiss(FileActionDialog dialog) {
		dialog.pendingDismiss = false;
	}

	/**
	 * Accepts up to six items; more than six returns before any layout is inflated.
	 */
	private void showCheckBoxDialog(String title, final String[] items, String[] labels, boolean isRed) {
		if (StringUtils2.isEmpty(title) || (labels == null || labels.length == 0)
				|| (items == null || items.length < 0 || items.length > 6)) {
			return;
		}

		View view = inflater.inflate(R.layout.ad, null);
		setContentView((ViewGroup) view);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
		((ViewGroup) view).addView(new RotateDismissView(this, context), layoutParams);
		titleView = (TextView) view.findViewById(R.id.fl);
		titleView.setText(title);
		checkIcon = (ImageView) view.findViewById(R.id.fm);
		optionBox1 = (CheckBox) view.findViewById(R.id.fo);
		optionBox2 = (CheckBox) view.findViewById(R.id.fp);
		optionBox3 = (CheckBox) view.findViewById(R.id.fq);
		optionBox4 = (CheckBox) view.findViewById(R.id.fr);
		optionBox5 = (CheckBox) view.findViewById(R.id.fs);
		optionBox6 = (CheckBox) view.findViewById(R.id.ft);
		// Each box reports to onCheckedChanged, which maps the view id to its checkedStates slot.
		optionBox1.setOnCheckedChangeListener(this);
		optionBox2.setOnCheckedChangeListener(this);
		optionBox3.setOnCheckedChangeListener(this);
		optionBox4.setOnCheckedChangeListener(this);
		optionBox5.setOnCheckedChangeListener(this);
		optionBox6.setOnCheckedChangeListener(this);

		// Boxes past the item count are set GONE. Example: three items label boxes 1 to 3 and hide
		// 4 to 6. Only the one-item case also hides checkIcon.
		switch (items.length) {
			case 0:
				optionBox1.setVisibility(View.GONE);
				optionBox2.setVisibility(View.GONE);
				optionBox3.setVisibility(View.GONE);
				optionBox4.setVisibility(View.GONE);
				optionBox5.setVisibility(View.GONE);
				optionBox6.setVisibility(View.GONE);
				break;
			case 1:
				optionBox1.setText(items[0]);
				optionBox2.setVisibility(View.GONE);
				optionBox3.setVisibility(View.GONE);
				optionBox4.setVisibility(View.GONE);
				optionBox5.setVisibility(View.GONE);
				optionBox6.setVisibility(View.GONE);
				checkIcon.setVisibility(View.GONE);
				break;
			case 2:
				optionBox1.setText(items[0]);
				optionBox2.setText(items[1]);
				optionBox3.setVisibility(View.GONE);
				optionBox4.setVisibility(View.GONE);
				optionBox5.setVisibility(View.GONE);
				optionBox6.setVisibility(View.GONE);
				break;
			case 3:
				optionBox1.setText(items[0]);
				optionBox2.setText(items[1]);
				optionBox3.setText(items[2]);
				optionBox4.setVisibility(View.GONE);
				optionBox5.setVisibility(View.GONE);
				optionBox6.setVisibility(View.GONE);
				break;
			case 4:
				optionBox1.setText(items[0]);
				optionBox2.setText(items[1]);
				optionBox3.setText(items[2]);
				optionBox4.setText(items[3]);
				optionBox5.setVisibility(View.GONE);
				optionBox6.setVisibility(View.GONE);
				break;
			case 5:
				optionBox1.setText(items[0]);
				optionBox2.setText(items[1]);
				optionBox3.setText(items[2]);
				optionBox4.setText(items[3]);
				optionBox5.setText(items[4]);
				optionBox6.setVisibility(View.GONE);
				break;
			case 6:
				optionBox1.setText(items[0]);
				optionBox2.setText(items[1]);
				optionBox3.setText(items[2]);
				optionBox4.setText(items[3]);
				optionBox5.setText(items[4]);
				optionBox6.setText(items[5]);
				break;
		}

		positiveButton = (Button) view.findViewById(R.id.fx);
		negativeButton = (Button) view.findViewById(R.id.fw);
		neutralButton = (Button) view.findViewById(R.id.fu);
		neutralIcon = (ImageView) view.findViewById(R.id.fv);
		if (isRed) {
			positiveButton.setBackgroundResource(R.drawable.aq);
		} else {
			positiveButton.setBackgroundResource(R.drawable.ar);
		}
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		neutralButton.setOnClickListener(this);

		// With two labels the second text goes on the neutral button, so tapping it reports code
		// 2, not 1. With three labels all buttons show. Any other length keeps the layout's own
		// texts.
		if (labels.length == 2) {
			String positive = StringUtils2.isEmpty(labels[0]) ? okText : labels[0];
			String neutral = StringUtils2.isEmpty(labels[1]) ? cancelText : labels[1];
			neutralIcon.setVisibility(View.GONE);
			negativeButton.setVisibility(View.GONE);
			positiveButton.setText(positive);
			neutralButton.setText(neutral);
		} else if (labels.length == 3) {
			String positive = StringUtils2.isEmpty(labels[0]) ? okText : labels[0];
			String negative = StringUtils2.isEmpty(labels[1]) ? cancelText : labels[1];
			String neutral = StringUtils2.isEmpty(labels[2]) ? thirdText : labels[2];
			positiveButton.setText(positive);
			negativeButton.setText(negative);
			neutralButton.setText(neutral);
		}
	}

	/**
	 * Example: {false, true, false} enables the positive button. All false disables it, but only
	 * if it is enabled now, which avoids redrawing it again.
	 */
	private void updateButtons(boolean[] states) {
		if (checkable) {
			for (int i = 0; i < states.length; i++) {
				if (states[i]) {
					setPositiveEnabled(true);
					return;
				}
			}

			if (positiveButton.isEnabled()) {
				setPositiveEnabled(false);
			}
		}
	}

	/**
	 * One device model gets the show task posted with a 100 ms delay on the handler; every other
	 * device runs it at once on the calling thread.
	 */
	public final void showDelayed() {
		Runnable task = new DialogShowTask(this);
		if ("HUAWEI C8950D".equals(Build.MODEL)) {
			handler.postDelayed(task, 100L);
		} else {
			task.run();
		}
	}

	/**
	 * Maps type to layout: 0 one button, 1 and 7 confirm (7 red), 2 three buttons, 3 and 6 check
	 * boxes (6 red), 10 two inputs, 12 and 19 file info (19 download), 13 name editor. Guard
	 * breaks and unknown types build nothing, but the window sizing below still runs.
	 */
	public final void showByType(int type, String title, String[] items, String[] labels) {
		switch (type) {
			case 0:
				if (StringUtils2.isEmpty(title) || labels == null || labels.length == 0) {
					break;
				}
				View view = inflater.inflate(R.layout.b3, null);
				setContentView((ViewGroup) view);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
				((ViewGroup) view).addView(new ConfigDismissOnlyView(this, context), layoutParams);

				titleView = (TextView) view.findViewById(R.id.hc);
				if (gravity != -1) {
					titleView.setGravity(gravity);
				}
				titleView.setText(title);

				positiveButton = (Button) view.findViewById(R.id.hd);
				String positive = StringUtils2.isEmpty(labels[0]) ? okText : labels[0];
				positiveButton.setText(positive);
				positiveButton.setOnClickListener(this);
				break;
			case 1:
				showConfirmDialog(title, labels, false);
				break;
			case 2:
				if (StringUtils2.isEmpty(title) || labels == null || labels.length == 0) {
					break;
				}
				View view2 = inflater.inflate(R.layout.b4, null);
				setContentView((ViewGroup) view2);
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(0, 0);
				((ViewGroup) view2).addView(new RotateDismissView(this, context), layoutParams2);
				titleView = (TextView) view2.findViewById(R.id.he);
				titleView.setText(title);
				positiveButton = (Button) view2.findViewById(R.id.hh);
				negativeButton = (Button) view2.findViewById(R.id.hg);
				neutralButton = (Button) view2.findViewById(R.id.hf);
				// Type 2 reads labels[0] to labels[2], so it needs three entries.
				String positive2 = StringUtils2.isEmpty(labels[0]) ? okText : labels[0];
				String negative2 = StringUtils2.isEmpty(labels[1]) ? cancelText : labels[1];
				String neutral2 = StringUtils2.isEmpty(labels[2]) ? thirdText : labels[2];
				positiveButton.setText(positive2);
				negativeButton.setText(negative2);
				neutralButton.setText(neutral2);
				positiveButton.setOnClickListener(this);
				negativeButton.setOnClickListener(this);
				neutralButton.setOnClickListener(this);
				break;
			case 3:
				showCheckBoxDialog(title, items, labels, false);
				break;
			case 6:
				showCheckBoxDialog(title, items, labels, true);
				break;
			case 7:
				showConfirmDialog(title, labels, true);
				break;
			case 10:
				if (labels == null || labels.length == 0) {
					break;
				}
				View view3 = inflater.inflate(R.layout.ay, null);
				setContentView((ViewGroup) view3);
				RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(0, 0);
				((ViewGroup) view3).addView(new RotateDismissView(this, context), layoutParams3);
				// Type 10 ignores the title argument; only the views, default texts and labels are
				// used.
				leftLabel = (TextView) view3.findViewById(R.id.h1);
				rightLabel = (TextView) view3.findViewById(R.id.h5);
				firstDivider = view3.findViewById(R.id.h0);
				secondDivider = view3.findViewById(R.id.h4);
				inputEditText = (EditText) view3.findViewById(R.id.gz);
				if (defaultText1 != null) {
					inputEditText.setText(defaultText1);
				}
				inputEditText.addTextChangedListener(new ColorTextWatcher(this));
				secondInputEditText = (EditText) view3.findViewById(R.id.h3);
				if (defaultText2 != null) {
					secondInputEditText.setText(defaultText2);
				}
				secondInputEditText.addTextChangedListener(new HintTextWatcher(this));

				positiveButton = (Button) view3.findViewById(R.id.gh);
				negativeButton = (Button) view3.findViewById(R.id.gg);
				positiveButton.setTypeface(Typeface.DEFAULT_BOLD);
				negativeButton.setTypeface(Typeface.DEFAULT_BOLD);

				String action1 = StringUtils2.isEmpty(labels[0]) ? okText : labels[0];
				String action2 = StringUtils2.isEmpty(labels[1]) ? cancelText : labels[1];
				positiveButton.setText(action1);
				negativeButton.setText(action2);
				positiveButton.setBackgroundResource(R.drawable.aq);
				// Dedicated listeners replace onClick, so no action code comes from these buttons.
				positiveButton.setOnClickListener(new ClearAllClickListener(this));
				negativeButton.setOnClickListener(new DismissAllClickListener(this));
				break;
			case 12:
				// The title argument is passed on as the file name, and items as the info strings.
				showFileInfoDialog(title, items, labels, false);
				break;
			case 13:
				if (labels == null || labels.length == 0) {
					break;
				}
				View view4 = inflater.inflate(R.layout.aw, null);
				setContentView((ViewGroup) view4);
				RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(0, 0);
				((ViewGroup) view4).addView(new RotateDismissView(this, context), layoutParams5);
				labelText = (TextView) view4.findViewById(R.id.gk);
				leftLabel = (TextView) view4.findViewById(R.id.go);
				firstDivider = view4.findViewById(R.id.gn);
				thirdLabel = (TextView) view4.findViewById(R.id.gl);
				nameEditText = (EditText) view4.findViewById(R.id.gm);
				fourthLabel = (TextView) view4.findViewById(R.id.gp);

				// texts come from the field, not from the button labels
				nameEditText.setText(this.labels[0]);
				// Focusing selects the whole name, so typing replaces it.
				nameEditText.setSelectAllOnFocus(true);
				labelText.setText(this.labels[1]);
				thirdLabel.setText(this.labels[2]);
				fourthLabel.setText(this.labels[3]);
				leftLabel.setText(this.labels[4]);
				nameEditText.addTextChangedListener(new SearchTextWatcher(this));

				positiveButton = (Button) view4.findViewById(R.id.gh);
				negativeButton = (Button) view4.findViewById(R.id.gg);
				positiveButton.setTypeface(Typeface.DEFAULT_BOLD);
				negativeButton.setTypeface(Typeface.DEFAULT_BOLD);
				String button1 = StringUtils2.isEmpty(labels[0]) ? okText : labels[0];
				String button2 = StringUtils2.isEmpty(labels[1]) ? cancelText : labels[1];
				positiveButton.setText(button1);
				negativeButton.setText(button2);
				positiveButton.setBackgroundResource(R.drawable.ar);
				positiveButton.setOnClickListener(new ClearClickListener(this));
				negativeButton.setOnClickListener(new DismissClickListener(this));
				break;
			case 19:
				showFileInfoDialog(title, items, labels, true);
				break;
			default:
				break;
		}

		// A negative width means MATCH_PARENT or WRAP_CONTENT; it is replaced with fixed pixels
		// once, and later calls skip this. Example: 1080x1920 px at density 3 gives 360 dp minus
		// 20 = 340 dp, and 1020.5 rounds down to 1020 px.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		if (lp.width < 0) {
			int w;
			int h;
			float density = getContext().getResources().getDisplayMetrics().density;
			w = getContext().getResources().getDisplayMetrics().widthPixels;
			h = getContext().getResources().getDisplayMetrics().heightPixels;
			// The shorter side is used so the same width also fits in landscape.
			w = w <= h ? w : h;
			// shorter screen side minus 20dp, rounded to pixels
			w = (int) (((float) w / density - 20.0F) * density + 0.5F);
			lp.width = w;
			getWindow().setAttributes(lp);
		}
	}

	public final void setDismissListener(DismissListener listener) {
		this.dismissListener = listener;
	}

	public final void setActionListener(ActionListener listener) {
		this.actionListener = listener;
	}

	/**
	 * Needs the check-box layout built first, since the boxes must exist, and states may hold at
	 * most six entries. setChecked fires onCheckedChanged only on a real change, which updates
	 * checkedStates.
	 */
	public final void setCheckedStates(boolean[] states) {
		CheckBox[] boxes = new CheckBox[]{this.optionBox1, this.optionBox2,
				this.optionBox3, this.optionBox4, this.optionBox5, this.optionBox6};
		for (int i = 0; i < states.length; i++) {
			boxes[i].setChecked(states[i]);
		}

		updateButtons(states);
	}

	/**
	 * The keyboard is hidden only when this layout has inputEditText; otherwise the dialog just
	 * dismisses.
	 */
	public final void hideKeyboardAndDismiss() {
		View view = this.inputEditText;

		if (this.inputMethodManager != null && view != null) {
			this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		dismiss();
	}

	/**
	 * The platform back handling runs first, and code 3 is reported after it.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (actionListener != null) {
			actionListener.onAction(3, checkedStates);
		}
	}

	/**
	 * Ids outside the six boxes leave the array unchanged, but the buttons are still refreshed.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.fo:
				checkedStates[0] = isChecked;
				break;
			case R.id.fp:
				checkedStates[1] = isChecked;
				break;
			case R.id.fq:
				checkedStates[2] = isChecked;
				break;
			case R.id.fr:
				checkedStates[3] = isChecked;
				break;
			case R.id.fs:
				checkedStates[4] = isChecked;
				break;
			case R.id.ft:
				checkedStates[5] = isChecked;
				break;
			default:
				break;
		}

		updateButtons(checkedStates);
	}

	/**
	 * The dialog is dismissed before the listener hears of the tap, so the listener runs with the
	 * dialog already closed.
	 */
	@Override
	public void onClick(View view) {
		hideKeyboardAndDismiss();
		if (view == positiveButton) {
			if (actionListener != null) {
				actionListener.onAction(0, checkedStates);
			}
		} else if (view == negativeButton) {
			if (actionListener != null) {
				actionListener.onAction(1, checkedStates);
			}
		} else if (view == neutralButton) {
			if (actionListener != null) {
				actionListener.onAction(2, checkedStates);
			}
		} else if (view == cancelButton && callback != null) {
			nameEditText.getText().toString();
		}
	}

	/**
	 * Positions outside itemNames are ignored, but the dialog is dismissed in every case.
	 */
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		if (position >= 0 && itemNames != null && position < itemNames.length) {
			if (itemSelectListener != null) {
				itemSelectListener.setLayoutMode(position);
			}
			listView.setItemChecked(position, true);
		}

		hideKeyboardAndDismiss();
	}

	/**
	 * Returning false keeps the search key from starting a search while the dialog is shown.
	 */
	@Override
	public boolean onSearchRequested() {
		return false;
	}

	/**
	 * Coordinates are relative to the window, widened by the touch slop. Example: slop 16 px and
	 * decor width 1000 make x=1020 outside and x=1010 inside. Code 5 is sent before the default
	 * handling runs.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		int x = (int) motionEvent.getX();
		int y = (int) motionEvent.getY();
		int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
		View decor = getWindow().getDecorView();
		boolean isOutside = (x < -slop) || (y < -slop) || (x > (decor.getWidth() + slop))
				|| (y > (slop + decor.getHeight()));
		if (isOutside && actionListener != null) {
			actionListener.onAction(5, checkedStates);
		}

		return super.onTouchEvent(motionEvent);
	}
}
