/*
 * Acts as a function whose behaviour is picked by an int fixed at construction. Mode 0 converts a
 * LocalConversation to conversation info through ConvertUtil. Any other mode treats the input as a
 * name, joins it with the "http.request.header." prefix and hands the result on with STRING_ARRAY.
 */
package io.openim.android.sdk.conversation;

import io.openim.android.sdk.database.LocalConversation;
import io.openim.android.sdk.utils.ConvertUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class ConversationInfoFunction implements Function {
   /**
    * Branch selector for apply: only 0 means conversion, and every other value takes the header
    * branch.
    */
   public final int switching_field;

   public ConversationInfoFunction(final int n) {
      this.switching_field = n;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.switching_field) {
         case 0:
            return (Object)ConvertUtil.convertToConversationInfo((LocalConversation)input);

         default:
            // builds a string-array attribute key for the given request header name
            input = (String)input;
            ConcurrentHashMap cache = ht.d_2.a;
            input = og.a_2.b("http.request.header.", (String)input);
            return (Object)is.k_2.a(gs.e_2.STRING_ARRAY, (String)input);
      }
   }
}
