/*
 * Google API client connection-failure callback that passes the ConnectionResult unchanged to P5.a
 * and does nothing else.
 */
package app.callback;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.P5;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

      @Override
      public final void onConnectionFailed(ConnectionResult connectionResult) {
        P5.a(connectionResult);
      }
   }
