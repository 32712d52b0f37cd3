/*
 * Receives one category's file statistics and routes them to the matching show method on the
 * presenter's current view. Each instance is bound to a single category name.
 */
package acr.browser.xbrowser.filesmanager;

import acr.browser.xbrowser.filesmanager.scan.FileStats;

import android.text.TextUtils;

import rx.functions.Action1;

final class CategoryResultCallback implements Action1 {
    final FilesCategoryPresenter owner;
    final String category;

    CategoryResultCallback(FilesCategoryPresenter owner, String category) {
        this.owner = owner;
        this.category = category;
    }

    @Override
    public final void call(Object o) {
        // Null stats are dropped silently, and so are results that arrive while the presenter has
        // no view yet.
        FileStats stats = (FileStats) o;
        if (stats != null && this.owner.view != null) {
            // Names are compared exactly. A category that matches no branch falls through every
            // check, and nothing is shown. TextUtils.equals also tolerates a null category.
            if (TextUtils.equals(this.category, "apk")) {
                this.owner.view.showApk(stats);
            } else if (TextUtils.equals(this.category, "zip")) {
                this.owner.view.showZip(stats);
            } else if (TextUtils.equals(this.category, "doc")) {
                this.owner.view.showDoc(stats);
            } else if (TextUtils.equals(this.category, "audio")) {
                this.owner.view.showAudio(stats);
            } else if (TextUtils.equals(this.category, "other")) {
                this.owner.view.showOther(stats);
            } else if (TextUtils.equals(this.category, "video")) {
                this.owner.view.showVideo(stats);
            } else if (TextUtils.equals(this.category, "pic")) {
                this.owner.view.showPic(stats);
            } else if (TextUtils.equals(this.category, "offline_pages")) {
                this.owner.view.showOfflinePages(stats);
            }
        }
    }
}
