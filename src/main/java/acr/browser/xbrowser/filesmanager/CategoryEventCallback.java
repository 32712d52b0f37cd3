package acr.browser.xbrowser.filesmanager;

import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;

import rx.functions.Action1;

/**
 * Reacts to FileRequest bus events by reloading category stats.
 */
final class CategoryEventCallback implements Action1 {
    final FilesCategoryView view;

    CategoryEventCallback(FilesCategoryView view) {
        this.view = view;
    }

    @Override
    public final void call(Object obj) {
        FileRequest request = (FileRequest) obj;

        // Types 1 and 2 reload the category named in request.category, and an empty one reloads all.
        // Type 4 reloads all. Other types are ignored.
        switch (request.type) {
            case 1:
            case 2:
                if (view.presenter != null) {
                    view.presenter.loadCategory(request.category);
                }
                break;
            case 4:
                if (view.presenter != null) {
                    view.presenter.onDone();
                }
                break;
            default:
                break;
        }
    }
}
