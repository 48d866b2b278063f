/*
 * Used as a two-argument function, merges two LocalConversation records through
 * Conversation.mergeLocalConversations. Used as a callback, it simply passes the given source to
 * the listener's f method.
 */
package io.openim.android.sdk.conversation;

import io.openim.android.sdk.database.LocalConversation;

import java.util.HashMap;

import q6.l_2;

public final class ConversationMerger implements Syncer.BiFunction, l_2.e_2 {
   public static HashMap newSingleEntryMap(Class key, ah.a_2 value) {
      HashMap map = new HashMap();
      map.put(key, value);
      return map;
   }

   @Override
   public Object apply(Object first, Object second) {
      return Conversation.mergeLocalConversations((LocalConversation)first, (LocalConversation)second);
   }

   @Override
   public void c(l_2.d_2 listener, l_2 source) {
      listener.f(source);
   }
}
