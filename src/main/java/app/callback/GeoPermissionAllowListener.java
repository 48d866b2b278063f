/*
 * Dialog click listener that holds a WebView geolocation prompt's origin and callback. On click it
 * passes both, with the dialog and the button index, to R9.a.
 */
package app.callback;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

public final class GeoPermissionAllowListener implements DialogInterface.OnClickListener {

   public final GeolocationPermissions.Callback callback;
   public final String origin;

   /**
    * The constructor takes origin before callback, which is the reverse of the field order.
    */
   public GeoPermissionAllowListener(String origin, GeolocationPermissions.Callback callback) {
      this.callback = callback;
      this.origin = origin;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      R9.a(this.callback, this.origin, dialogInterface, i);
   }
}
