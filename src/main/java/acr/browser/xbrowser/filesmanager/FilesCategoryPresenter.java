/*
 * Drives the file-category screen. It asks the file scanner for per-category statistics, delivers
 * each result on the main thread to the attached view, and opens a category's file list when a
 * tile is clicked. The view and presenter are linked both ways through attachView. Event-bus
 * subscriptions are registered under this presenter, while scan subscriptions collect in one
 * shared composite.
 */
package acr.browser.xbrowser.filesmanager;

import acr.browser.xbrowser.filesmanager.bus.EventBus;
import acr.browser.xbrowser.filesmanager.scan.FileManager;
import acr.browser.xbrowser.util.StringUtils2;
import acr.browser.xbrowser.view.ToolkitActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class FilesCategoryPresenter implements FilesPresenter {

    private Context context;
    FilesView view;
    private CompositeSubscription subscriptions;

    /**
     * The context must be an Activity, because openCategory casts it to launch a screen.
     */
    public FilesCategoryPresenter(Context context) {
        this.context = context;
        subscriptions = new CompositeSubscription();
    }

    private void openCategory(String category) {
        // The chosen category reaches the launched screen under the "file_category_index" key.
        Bundle args = new Bundle();
        args.putString("file_category_index", category);
        ToolkitActivity.launchWithLayout((Activity) this.context, R.layout.bo, args, 35);
    }

    private Subscription subscribeCategory(String category) {
        // observeOn moves delivery to the main thread, so the callback may touch views.
        return FileManager.getInstance().getStats(category).observeOn(AndroidSchedulers.mainThread()).subscribe(new CategoryResultCallback(this, category));
    }

    @Override
    public final void onDone() {
        // An empty name makes loadCategory refresh all seven scanned categories.
        loadCategory("");
    }

    @Override
    public final void onCategoryClicked(int resId) {
        // Each category has two ids, one for its tile in the portrait panel and one for its tile
        // in the landscape panel, so both orientations open the same list. Ids not listed here are
        // ignored.
        switch (resId) {
            case R.id.ij:
            case R.id.ib:
                openCategory("apk");
                break;
            case R.id.ik:
            case R.id.ic:
                openCategory("zip");
                break;
            case R.id.il:
            case R.id.id:
                openCategory("video");
                break;
            case R.id.im:
            case R.id.ie:
                openCategory("doc");
                break;
            case R.id.in:
            case 2131755346:
                openCategory("audio");
                break;
            case R.id.io:
            case R.id.ig:
                openCategory("pic");
                break;
            case R.id.ip:
            case R.id.ih:
                openCategory("other");
                break;
        }
    }

    public final void attachView(FilesView view) {
        this.view = view;
        // The view stores this presenter in return, so after this call each side can reach the
        // other.
        this.view.attach(this);
    }

    @Override
    public final void subscribe(Class<?> clazz, Action1 onNext) {
        // NoopCallback goes in as the third argument and ignores whatever it receives. The
        // resulting subscription is then recorded against this presenter.
        Subscription subscription = EventBus.getInstance().subscribe(clazz, onNext, new NoopCallback(this));
        EventBus.getInstance().addSubscriber(this, subscription);
    }

    @Override
    public final void loadCategory(String category) {
        if (subscriptions != null) {
            // Every call adds new subscriptions to the composite; nothing here removes earlier
            // ones.
            if (StringUtils2.isEmpty(category)) {
                subscriptions.add(subscribeCategory("apk"));
                subscriptions.add(subscribeCategory("zip"));
                subscriptions.add(subscribeCategory("pic"));
                subscriptions.add(subscribeCategory("doc"));
                subscriptions.add(subscribeCategory("video"));
                subscriptions.add(subscribeCategory("audio"));
                subscriptions.add(subscribeCategory("other"));
            } else {
                subscriptions.add(subscribeCategory(category));
            }
        }
    }
}
