/*
 * Implements b_2 so that its a(Context) callback calls inject() on the Hilt_OfficialChatActivity
 * it was constructed with; the Context argument is not used.
 */
package app.chat;

import android.content.Context;

import com.zenretix.nearby.app.im.official.Hilt_OfficialChatActivity;

import e.b_2;

public final class OfficialChatCallback implements b_2
{
	public final Hilt_OfficialChatActivity activity;

	public OfficialChatCallback(Hilt_OfficialChatActivity officialChatActivity)
	{
		activity = officialChatActivity;
	}

	@Override
	public final void a(Context context)
	{
		activity.inject();
	}
}
