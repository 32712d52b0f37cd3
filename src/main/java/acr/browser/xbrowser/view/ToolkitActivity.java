/*
 * A generic host activity. launchWithLayout starts it with a layout id extra, and onCreate builds
 * the title and container frame and then inflates that layout into the container. Adding the view
 * triggers onChildViewAdded, which calls setActivity and then initViews on it. The root of the
 * inflated layout must therefore be a ToolkitContentView.
 */
package acr.browser.xbrowser.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public class ToolkitActivity extends Activity implements android.view.View.OnClickListener, android.view.ViewGroup.OnHierarchyChangeListener
{

    private ViewGroup contentContainer;
    // 其他地方如果要调用本activity的layoutId的intent，需要通过如下的key
    public static String layoutIdExtra = "LAYOUT_ID";
    private TextView titleView;

    public static void launch(Activity activity, Bundle bundle)
    {
        // launch always hosts R.layout.cj and asks for no result.
        launchWithLayout(activity, R.layout.cj, bundle, -1);
    }

    /**
     * Here i is the layout id to host, and j is the request code, where -1 means start without
     * asking for a result.
     */
    public static void launchWithLayout(Activity activity, int i, Bundle bundle, int j)
    {
        Intent intent = new Intent(activity, ToolkitActivity.class);
        if(bundle != null)
            intent.putExtras(bundle);
        intent.putExtra(layoutIdExtra, i);
        try
        {
            if(-1 == j)
                activity.startActivity(intent);
            else
                activity.startActivityForResult(intent, j);
        }
        catch(ActivityNotFoundException activitynotfoundexception) { }
        // The transition is overridden even when no activity was found and the exception was
        // swallowed.
        activity.overridePendingTransition(R.anim.m, R.anim.l);
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.k, R.anim.n);
        }
        catch(Exception exception) { }
    }

    @Override
    public void onChildViewAdded(View rootView, View childView)
    {
        // Every child added to the container must be a ToolkitContentView, or this cast throws.
        // setActivity runs before initViews so that views can read the activity during init.
        ToolkitContentView toolkitcontentview = (ToolkitContentView)childView;
        toolkitcontentview.setActivity(this);
        toolkitcontentview.initViews();
    }

    @Override
    public void onChildViewRemoved(View view, View view1)
    {
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            // The title view also acts as a back button.
            case R.id.m2:
                onBackPressed();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // super.setContentView is used because this class's own override adds to contentContainer,
        // which is still null at this point.
        super.setContentView(R.layout.ch);
        super.setContentView((ViewGroup)getLayoutInflater().inflate(R.layout.ch, null));
        contentContainer = (ViewGroup)findViewById(R.id.m3);
        // The listener is registered before the layout is inflated, so adding the content view
        // reaches onChildViewAdded.
        contentContainer.setOnHierarchyChangeListener(this);
        titleView = (TextView)findViewById(R.id.m2);
        titleView.setOnClickListener(this);
        titleView.setCompoundDrawablePadding(60);
        // 要加载的内容布局由layoutIdExtra确定
        int i = getIntent().getIntExtra(layoutIdExtra, -1);
        // The activity cannot run without a layout id from launchWithLayout or another caller
        // setting layoutIdExtra.
        if(i == -1)
            throw new RuntimeException("layout is -1");
        setContentView(i);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void setContentView(int resId) {
        // The layout is inflated without a parent, so its root layout params are not taken from
        // the container before addView.
        View view = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null, false);
        contentContainer.addView(view);
    }

    @Override
    public void setTitle(int i)
    {
        if(titleView != null)
            titleView.setText(i);
    }
}
