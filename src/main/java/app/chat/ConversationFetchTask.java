/*
 * Runnable that asks the OpenIM conversation manager for the conversation
 * ConversationHelper.officialConversationId, passing the result to a new
 * ConversationFetchCallback.
 */
package app.chat;

import io.openim.android.sdk.OpenIMClient;

public final class ConversationFetchTask implements Runnable
{
	@Override
	public final void run()
	{
		String id = ConversationHelper.officialConversationId;
		OpenIMClient.getInstance().conversationManager.getOneConversation(new ConversationFetchCallback(), ConversationHelper.officialConversationId, 1);
	}
}
