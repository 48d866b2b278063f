/*
 * Turns a network failure into a session error: a Retrofit HTTP 401 is logged and passed to
 * UserSession with the exception's message. getInstance lazily creates one shared instance.
 */
package app.net;

import com.zenretix.nearby.network.ApiException;

import app.files.AppLog;

import retrofit2.HttpException;

import app.login2.UserSession;

public final class NetErrorHandler {

   public static volatile NetErrorHandler instance;

   public static NetErrorHandler getInstance() {
      // Double-checked locking on the class; the volatile field lets later callers skip the lock.
      if (instance == null) {
         synchronized (NetErrorHandler.class) {
            if (instance == null) {
               instance = new NetErrorHandler();
            }
         }
      }
      return instance;
   }

   public static void handleNetError(Throwable headData) {
      boolean isApiException = headData instanceof ApiException;
      // Only an HttpException with status 401 gets logged and posted to UserSession. Every other
      // throwable, ApiException included, is dropped silently.
      if ((headData instanceof HttpException) && ((HttpException) headData).code() == 401) {
         AppLog.logMessage("NetErrorHandler", "handleNetError code: 401");
         UserSession.INSTANCE.postError(401, headData.getMessage());
         return;
      }
   }
}
