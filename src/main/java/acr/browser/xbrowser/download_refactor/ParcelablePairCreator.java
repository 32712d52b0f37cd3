/*
 * Rebuilds Request.ParcelablePair objects from a Parcel by reading two strings.
 */
package acr.browser.xbrowser.download_refactor;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelablePairCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The first string read becomes the first constructor argument, so the read order must match
      // the order the pair was written.
      return new Request.ParcelablePair(parcel.readString(), parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new Request.ParcelablePair[size];
   }
}
