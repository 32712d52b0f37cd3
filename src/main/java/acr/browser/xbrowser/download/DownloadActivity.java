/*
 * Activity that hosts one ToolkitContentView inside a container view. onCreate inflates the outer
 * frame, hooks the container's hierarchy listener and then adds the b8 layout through the
 * overridden setContentView. The listener then hands the new child its activity, runs its
 * initViews and keeps it for onPause and onResume. A broadcast with action ACTION_FINISH_ACTIVITY
 * closes the screen through FinishReceiver, and storage permissions are requested at creation.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.view.ToolkitContentView;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public class DownloadActivity extends Activity implements
        View.OnClickListener, ViewGroup.OnHierarchyChangeListener {

    private BroadcastReceiver finishReceiver;
    private ToolkitContentView contentView;
    private ViewGroup container;
    private TextView backButton;

    {
        finishReceiver = new FinishReceiver(this);
    }

    public static Context instance;

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Any child added to the container must be a ToolkitContentView; another view type makes
        // this cast throw ClassCastException.
        ToolkitContentView view = (ToolkitContentView) child;
        view.setActivity(this);
        view.initViews();
        contentView = view;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            return;

        case R.id.m2:
            onBackPressed();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
        // super.setContentView is needed here because this class's setContentView adds into
        // container, which is not found until the next line.
        super.setContentView(
            (ViewGroup)getLayoutInflater().inflate(R.layout.ch, null));
        container = (ViewGroup) findViewById(R.id.m3);
        // The listener must be set before setContentView below, or the added page would never get
        // setActivity and initViews.
        container.setOnHierarchyChangeListener(this);
        backButton = (TextView) findViewById(R.id.m2);
        backButton.setCompoundDrawablePadding(60);
        backButton.setText(R.string.fa);
        backButton.setOnClickListener(this);
        setContentView(R.layout.b8);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("ACTION_FINISH_ACTIVITY");
        registerReceiver(finishReceiver, intentfilter);

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
            this,
            new String[] {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            },
            new ActivityPermissionCallback(this));
    }

    /**
     * The storage permission's answer goes to the ActivityPermissionCallback waiting for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // contentView stays null until a page has been added to the container.
        if (contentView != null)
            contentView.onHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (contentView != null)
            contentView.onShow();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflates without a parent and adds the result to container, so it can only run once
        // onCreate has assigned container.
        container.addView(((LayoutInflater) getSystemService("layout_inflater")).inflate(layoutResId, null, false));
    }
}
