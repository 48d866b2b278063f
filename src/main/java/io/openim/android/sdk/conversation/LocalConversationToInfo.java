/*
 * Wraps ConvertUtil.convertToConversationInfo as a Function, so a LocalConversation can be
 * converted wherever a mapping function is expected.
 */
package io.openim.android.sdk.conversation;

import io.openim.android.sdk.database.LocalConversation;
import io.openim.android.sdk.utils.ConvertUtil;

import java.util.function.Function;

public final class LocalConversationToInfo implements Function {
   @Override
   public final Object apply(Object input) {
      return ConvertUtil.convertToConversationInfo((LocalConversation)input);
   }
}
