/*
 * Connects a FilesView to the file manager for one file type. It loads the list, renames files and
 * deletes files through observables observed on the main thread, and its observers report the
 * results back to the view. Each kind of operation keeps a single subscription: starting a new one
 * first removes the previous one from the composite, which drops any unfinished earlier run of
 * that kind. attachView must be called before loadFiles, because ListLoadObserver calls the view
 * without a null check.
 */
package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.filesmanager.bus.EventBus;
import acr.browser.xbrowser.filesmanager.scan.FileManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class FilesPresenter implements FileOperations {

	FilesView view;
	private CompositeSubscription subscriptions;
	private Subscription listSubscription;
	private Subscription deleteSubscription;
	private Subscription renameSubscription;
	String fileType = "other";

	public FilesPresenter(String fileType) {

		this.fileType = fileType;
		subscriptions = new CompositeSubscription();
	}

	@Override
	public final void loadFiles() {

		// Each load replaces listSubscription. The previous one is removed from subscriptions,
		// which ends it, before it is overwritten.
		if (subscriptions != null && listSubscription != null) {
			subscriptions.remove(listSubscription);
		}
		listSubscription = FileManager.getInstance().scanPath(fileType)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new ListLoadObserver(this));

		if (subscriptions != null) {
			subscriptions.add(listSubscription);
		}
	}

	public final void attachView(FilesView view) {

		this.view = view;
		view.attach(this);
	}

	/**
	 * Registers the callback for events of the given class with a NoOpObserver, then records the
	 * subscription under this presenter in the bus.
	 */
	public final void subscribe(Class type, Action1 callback) {

		Subscription subscription = EventBus.getInstance().subscribe(type, callback,
				new NoOpObserver(this));
		EventBus.getInstance().addSubscriber(this, subscription);
	}

	/**
	 * RenameObserver updates the view only when the manager emits true.
	 */
	public final void rename(String oldPath, String newPath) {
		if (subscriptions != null && renameSubscription != null) {
			subscriptions.remove(renameSubscription);
		}
		renameSubscription = FileManager.getInstance()
				.renameFileAsync(oldPath, newPath).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RenameObserver(this, oldPath, newPath));

		if (subscriptions != null) {
			subscriptions.add(renameSubscription);
		}
	}

	public final void delete(String... paths) {
		if (subscriptions != null && deleteSubscription != null) {
			subscriptions.remove(deleteSubscription);
		}
		deleteSubscription = FileManager.getInstance().deleteFiles(paths).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DeleteObserver(this, paths));
		if (subscriptions != null) {
			subscriptions.add(deleteSubscription);
		}
	}
}
