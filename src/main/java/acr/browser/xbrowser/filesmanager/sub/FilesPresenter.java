package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.filesmanager.bus.EventBus;
import acr.browser.xbrowser.filesmanager.scan.FileManager;

import f.w;

/**
 * Runs the scan, rename and delete for one file type. Each kind has a single field holding its
 * latest subscription.
 */
public final class FilesPresenter implements FileOperations {

	FilesView view;
	private f.i.c_2 subscriptions;
	private w listSubscription;
	private w deleteSubscription;
	private w renameSubscription;
	String fileType = "other";

	public FilesPresenter(String s) {

		fileType = s;
		subscriptions = new f.i.c_2();
	}

	@Override
	public final void load() {

		// Each load replaces listSubscription. The previous one is passed to subscriptions before
		// it is overwritten.
		if (subscriptions != null && listSubscription != null) {
			subscriptions.b(listSubscription);
		}
		listSubscription = FileManager.getInstance().scanPath(fileType)
				.a(f.a.b.a_2.a()).a(new ListLoadObserver(this));

		if (subscriptions != null) {
			subscriptions.a(listSubscription);
		}
	}

	/**
	 * ListLoadObserver uses view without a null check, so attachView must run before load delivers
	 * a result.
	 */
	public final void attachView(FilesView filesview) {

		view = filesview;
		view.attach(this);
	}

	public final void subscribe(Class class1, f.c.b_2 callback) {

		w subscription = EventBus.getInstance().subscribe(class1, callback,
				new NoOpObserver(this));
		EventBus.getInstance().addSubscriber(this, subscription);
	}

	public final void rename(String s, String s1) {
		if (subscriptions != null && renameSubscription != null) {
			subscriptions.b(renameSubscription);
		}
		renameSubscription = FileManager.getInstance()
				.renameFileAsync(s, s1).a(f.a.b.a_2.a())
				.a(new RenameObserver(this, s, s1));

		if (subscriptions != null) {
			subscriptions.a(renameSubscription);
		}
	}

	/**
	 * DeleteObserver keeps this same array and reports it back to the view and the bus.
	 */
	public final void delete(String... as) {
		if (subscriptions != null && deleteSubscription != null) {
			subscriptions.b(deleteSubscription);
		}
		deleteSubscription = FileManager.getInstance().deleteFiles(as).a(f.a.b.a_2.a())
				.a(new DeleteObserver(this, as));
		if (subscriptions != null) {
			subscriptions.a(deleteSubscription);
		}
	}
}
