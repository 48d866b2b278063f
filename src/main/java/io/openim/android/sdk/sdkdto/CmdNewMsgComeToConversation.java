/*
 * Command payload that carries either a sync flag or pulled messages keyed by string, depending on
 * which constructor built it.
 */
package io.openim.android.sdk.sdkdto;

import io.openim.android.sdk.protos.sdkws.PullMsgs;

import java.util.Map;

public class CmdNewMsgComeToConversation {
    public Map<String, PullMsgs> msgs;
    public int syncFlag;

    public CmdNewMsgComeToConversation(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    /**
     * syncFlag stays 0 here.
     */
    public CmdNewMsgComeToConversation(Map<String, PullMsgs> msgs) {
        this.msgs = msgs;
    }

    @Override
    public String toString() {
        return "CmdNewMsgComeToConversation{msgs=" + this.msgs + ", syncFlag=" + this.syncFlag + '}';
    }
}
