/*
 * Dagger factory that returns a new TorProxyController on every get. The constructor runs first,
 * then the stored members injector fills in the controller's settings and I2P helper.
 */
package acr.browser.xbrowser.util;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TorControllerProvider implements Factory {
    private final MembersInjector membersInjector;

    private TorControllerProvider(MembersInjector membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory create(MembersInjector membersInjector) {
        return new TorControllerProvider(membersInjector);
    }

    @Override
    public final Object get() {
        TorProxyController controller = new TorProxyController();
        this.membersInjector.injectMembers(controller);
        return controller;
    }
}
