// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): the body of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
