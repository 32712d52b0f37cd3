package acr.browser.xbrowser.filesmanager;

/**
 * Callback that ignores its argument.
 */
final class NoopCallback implements f.c.b_2 {
    final FilesCategoryPresenter owner;

    NoopCallback(FilesCategoryPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
    }
}
