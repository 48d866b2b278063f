/*
 * Extracts a key from its input according to a mode fixed at construction: mode 0 reads a
 * LocalConversation's conversation ID, and every other mode calls getKey on a gs.d_2.
 */
package io.openim.android.sdk.conversation;

import io.openim.android.sdk.database.LocalConversation;

import java.util.function.Function;

public final class ConversationKeyFunction implements Function {
   public final int switching_field;

   public ConversationKeyFunction(final int n) {
      this.switching_field = n;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.switching_field) {
         case 0:
            return (Object)((LocalConversation)input).getConversationID();

         default:
            return (Object)((gs.d_2)input).getKey();
      }
   }
}
