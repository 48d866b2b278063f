/*
 * Converts a server-side Conversation message to its local database form through
 * Convert.serverConversationToLocal, exposed as a Function.
 */
package io.openim.android.sdk.conversation;

import java.util.function.Function;

public final class ServerToLocalConversation implements Function {
   @Override
   public final Object apply(Object input) {
      return Convert.serverConversationToLocal((io.openim.android.sdk.protos.conversation.Conversation)input);
   }
}
