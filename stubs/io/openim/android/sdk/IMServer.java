// Stand-in for the OpenIM Android client SDK and its service: every local user's store is that user's own IMDatabase (Room, on disk); a message
// sent by one user is written to the sender's and the receiver's store, and the receiver's client hears of it when
// that user is logged in (at once, or at the next login).
package io.openim.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import com.google.gson.Gson;

import io.openim.android.sdk.database.ChatLog;
import io.openim.android.sdk.database.IMDatabase;
import io.openim.android.sdk.database.LocalConversation;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class IMServer {
    static final int SESSION_SINGLE = 1;
    static final Gson gson = new Gson();
    /** The SDK's own worker thread: every store access runs here. */
    static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "openim-worker");
        t.setDaemon(true);
        return t;
    });
    static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, IMDatabase> stores = new HashMap<>();
    /** Messages received while their user was logged out, by user. */
    private static final Map<String, List<Message>> offline = new HashMap<>();

    private IMServer() {
    }

    static synchronized IMDatabase store(Context context, String dataDir, String user) {
        IMDatabase db = stores.get(user);
        if (db == null) {
            String name = dataDir == null ? "OpenIM_" + user + ".db" : dataDir + "/OpenIM_" + user + ".db";
            db = Room.databaseBuilder(context, IMDatabase.class, name).build();
            stores.put(user, db);
        }
        return db;
    }

    static String singleConversationId(String a, String b) {
        String[] ids = {a, b};
        Arrays.sort(ids);
        return "si_" + ids[0] + "_" + ids[1];
    }

    static LocalConversation conversation(IMDatabase db, String id, String peer) {
        LocalConversation c = db.localConversationDao().getConversation(id);
        if (c == null) {
            c = new LocalConversation();
            c.conversationID = id;
            c.conversationType = SESSION_SINGLE;
            c.userID = peer;
            c.showName = peer;
            db.localConversationDao().insert(c);
        }
        return c;
    }

    static ChatLog toLog(String conversationId, Message m) {
        ChatLog log = new ChatLog();
        log.conversationID = conversationId;
        log.clientMsgID = m.clientMsgID;
        log.serverMsgID = m.serverMsgID;
        log.sendID = m.sendID;
        log.recvID = m.recvID;
        log.sessionType = m.sessionType;
        log.contentType = m.contentType;
        log.content = gson.toJson(m);
        log.isRead = m.isRead;
        log.status = m.status;
        log.seq = m.seq;
        log.sendTime = m.sendTime;
        log.createTime = m.createTime;
        return log;
    }

    static Message fromLog(ChatLog log) {
        Message m = gson.fromJson(log.content, Message.class);
        m.isRead = log.isRead;
        return m;
    }

    /** Writes a message into a user's store and its conversation (unread when it is the receiver's). */
    static LocalConversation store(IMDatabase db, String owner, Message m) {
        String peer = owner.equals(m.sendID) ? m.recvID : m.sendID;
        String id = singleConversationId(m.sendID, m.recvID);
        LocalConversation c = conversation(db, id, peer);
        Message copy = gson.fromJson(gson.toJson(m), Message.class);
        copy.isRead = owner.equals(m.sendID);
        db.chatLogDao().insert(toLog(id, copy));
        c.latestMsg = gson.toJson(copy);
        c.latestMsgSendTime = m.sendTime;
        if (!copy.isRead) c.unreadCount++;
        db.localConversationDao().update(c);
        return c;
    }

    static synchronized void queue(String user, Message m) {
        List<Message> list = offline.get(user);
        if (list == null) {
            list = new ArrayList<>();
            offline.put(user, list);
        }
        list.add(m);
    }

    static synchronized List<Message> takeQueued(String user) {
        List<Message> list = offline.remove(user);
        return list == null ? new ArrayList<>() : list;
    }
}
