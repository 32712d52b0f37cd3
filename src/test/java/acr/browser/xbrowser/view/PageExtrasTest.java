/*
 * Drives the current tab's WebView clients by hand under Robolectric, and checks which dialogs,
 * window views and callback answers follow. start builds a resumed BrowserActivity and takes the
 * current tab's WebView, which each test uses. The location test checks that the prompt waits for
 * the Android permission result. The sign-in test checks how the typed credentials reach the
 * handler. The third test checks the keyboard bar held by the window manager, and that a zoom
 * reflow runs only one script evaluation at a time.
 */
package acr.browser.xbrowser.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.browser.activity.BrowserActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * J20: the page extras of the browser's tab, through the clients it sets on its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class PageExtrasTest {
    private BrowserActivity activity;
    private WebView webView;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the tab and its WebView
        // exist before any test runs.
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        webView = activity.getTabsManager().getCurrentTab().getWebView();
    }

    @Test
    public void allowingTheLocationPromptGrantsTheOrigin() {
        final List<Object> granted = new ArrayList<>();
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                granted.add(origin + "|" + allow + "|" + retain);
            }
        };
        // Each callback call is recorded as "origin|allow|retain", so the final string shows all
        // three arguments at once.
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://maps.example.com", callback);
        // The app asks Android for the permission first; the prompt follows its grant.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 1 is the code PermissionsManager passes to requestPermissions.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that was posted to the main looper, so the callback has fired before the
        // check.
        ShadowLooper.idleMainLooper();
        assertEquals("[https://maps.example.com|true|true]", granted.toString());
    }

    @Test
    public void signInDialogProceedsWithTheCredentialsTyped() {
        final List<String> answers = new ArrayList<>();
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                // Recording "user|password" lets the check see the exact strings after any
                // trimming.
                answers.add(user + "|" + password);
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        shadowOf(webView).getWebViewClient().onReceivedHttpAuthRequest(webView, handler, "intranet.example", "staff");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), fields);
        // Fields come in view-tree order, so the first is taken as the user name and the second as
        // the password.
        fields.get(0).setText(" alice ");
        fields.get(1).setText("s3cret ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The padded " alice " and "s3cret " arrive as "alice" and "s3cret", so spaces are trimmed
        // at both ends.
        assertEquals("[alice|s3cret]", answers.toString());
    }

    /**
     * The keyboard bar shows while the address field has the focus, adds no second dot, moves the
     * cursor and goes when the home grid dismisses the field; a zoom reflows the text once at a
     * time.
     */
    @Test
    public void keyboardBarAndReflowRules() {
        SearchView field = (SearchView) activity.findViewById(R.id.search_view);
        field.requestFocus();
        InputToolbar bar = null;
        // The bar is a window of its own, added through the window manager, so it is not found
        // under the activity's content view.
        for (View view : windows()) {
            if (view instanceof InputToolbar) {
                bar = (InputToolbar) view;
            }
        }
        field.setText("www.example");
        field.setSelection(field.length());
        bar.findViewById(R.id.dt).performClick();
        bar.findViewById(R.id.dx).performClick();
        assertEquals("www.example.com", field.getText().toString());
        bar.findViewById(R.id.e1).performClick();
        assertEquals(14, field.getSelectionStart());
        field.setSelection(3);
        bar.findViewById(R.id.dr).performClick();
        // With the cursor at 3, right after the first "www", the text grows from 15 to 18
        // characters.
        assertEquals("wwwwww.example.com", field.getText().toString());

        activity.dismiss();
        assertFalse(windows().contains(bar));

        ShadowWebView page = shadowOf(webView);
        page.getWebViewClient().onScaleChanged(webView, 1f, 2f);
        ShadowLooper.idleMainLooper();
        assertEquals(ReflowScript.get(), page.getLastEvaluatedJavascript());
        ValueCallback<String> running = page.getLastEvaluatedJavascriptCallback();
        page.getWebViewClient().onScaleChanged(webView, 2f, 3f);
        ShadowLooper.idleMainLooper();
        // While the first evaluation is still unanswered, a second zoom starts no new script, so
        // the same callback is still the latest one.
        assertTrue(running == page.getLastEvaluatedJavascriptCallback());
        // Answering the pending evaluation, here with null, lets the next zoom start a reflow.
        running.onReceiveValue(null);
        page.getWebViewClient().onScaleChanged(webView, 3f, 2.5f);
        ShadowLooper.idleMainLooper();
        assertFalse(running == page.getLastEvaluatedJavascriptCallback());
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    /**
     * Walks the tree depth first and collects each EditText it finds, without looking inside it.
     */
    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }
}
