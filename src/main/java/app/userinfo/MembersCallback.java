/*
 * Receives the channel member list from RTM and moves its processing to the main thread via
 * MembersSyncTask; a failure is only logged under the ChatManager tag.
 */
package app.userinfo;

import app.executor.AppExecutors;
import app.files.AppLog;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;

import java.util.List;

public final class MembersCallback implements ResultCallback<List<RtmChannelMember>> {
    public final PartyState manager;

    public MembersCallback(PartyState $receiver) {
        super();
        manager = $receiver;
    }

    @Override
    public final void onSuccess(List<RtmChannelMember> members) {
        // Passes itself so the task can reach the PartyState.
        Runnable task = new MembersSyncTask(this, members);
        AppExecutors.Dispatcher.runOnMain(task);
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        AppLog.logValue(errorInfo.toString() , "ChatManager");
    }
}
