// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): a command (signalling) body, never shown in a chat.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
