// Stand-in for the OpenIM Android client SDK: one page of a conversation's history.
package io.openim.android.sdk.models;

import java.util.ArrayList;
import java.util.List;

public class AdvancedMessage {
    public List<Message> messageList = new ArrayList<>();
    public boolean isEnd;
    public long lastMinSeq;

    public List<Message> getMessageList() { return messageList; }

    public boolean isEnd() { return isEnd; }
}
