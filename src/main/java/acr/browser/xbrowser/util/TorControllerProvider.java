package acr.browser.xbrowser.util;

/**
 * Builds a new TorProxyController on every call; its constructor also injects through the app
 * component.
 */
public final class TorControllerProvider implements a.a.b_2 {
    private final a.a_2 membersInjector;

    private TorControllerProvider(a.a_2 membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static a.a.b_2 create(a.a_2 membersInjector) {
        return new TorControllerProvider(membersInjector);
    }

    @Override
    public final Object a() {
        return a.a.c_2.a(this.membersInjector, new TorProxyController());
    }
}
