/*
 * Dagger members injector that sets BrowserViewManager's preferences field from the given
 * provider.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.preference.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MemberInjector implements MembersInjector {
   private final Provider provider;

   private MemberInjector(Provider provider) {
      // Checked only when assertions are enabled.
      assert provider != null;

      this.provider = provider;
   }

   public static MembersInjector create(Provider provider) {
      return new MemberInjector(provider);
   }

   @Override
   public void injectMembers(Object instance) {
      // A cast of null succeeds, so a null argument reaches the explicit check below; an object of
      // any other type throws ClassCastException here.
      BrowserViewManager manager = (BrowserViewManager)instance;
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         manager.preferences = (AppPreferences)this.provider.get();
      }
   }
}
