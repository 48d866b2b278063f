/*
 * Chooses behaviour by a mode fixed at construction: mode 0 returns a LocalConversation's
 * conversation ID, while every other mode ignores its input and returns a newly built t_2.a_2.
 */
package io.openim.android.sdk.conversation;

import et.t_2;

import io.openim.android.sdk.database.LocalConversation;

import java.util.function.Function;

public final class ConversationSwitchFunction implements Function {
   public final int switching_field;

   public ConversationSwitchFunction(final int n) {
      this.switching_field = n;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.switching_field) {
         case 0:
            return (Object)((LocalConversation)input).getConversationID();

         default:
            // reading the static field makes sure t_2 is initialized
            input = t_2.e;
            return (Object) (new t_2.a_2());
      }
   }
}
