package app.net;

import com.zenretix.nearby.network.ApiException;

import app.files.AppLog;

import j00.k_2;

import app.login2.UserStore;

public final class NetErrorHandler {

   public static volatile NetErrorHandler instance;

   /**
    * Lazy singleton with double-checked locking. The volatile field keeps the unlocked read from
    * seeing a partly built instance.
    */
   public static NetErrorHandler getInstance() {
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
      // Only a k_2 whose b is 401 gets logged and posted to UserStore. Every other throwable,
      // ApiException included, is dropped silently.
      if ((headData instanceof k_2) && ((k_2) headData).b == 401) {
         AppLog.logMessage("NetErrorHandler", "handleNetError code: 401");
         String tag = UserStore.TAG;
         UserStore.postError(401, headData.getMessage());
         return;
      }
   }
}
