/*
 * Represents one chat entry in a party room, built either locally from a type string or from a
 * received RTM message wrapper. Each instance draws a unique, increasing id from a shared
 * synchronized counter, and equality and hashing use only that id. The wrapper constructor copies
 * the message, member, content map and client params, then resolves the sender from a
 * UserChannelMember and, failing that, from JSON carried in the params. Static helpers unpack a
 * gzip-compressed JSON body into a string map and parse the embedded sender info.
 */
package com.zenretix.nearby.party.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;
import com.zenretix.nearby.party.message.RtmMessageWrapper;

import app.files.JsonUtils;
import app.files.AppLog;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import app.userinfo.UserChannelMember;

public class ChatMessage implements BaseBean {

    public RtmMessageWrapper wrapper;

    public long id;

    /**
     * Local creation time. It also seeds the id and is the fallback value for getChatTime.
     */
    private long timestamp = System.currentTimeMillis();

    public Map<String, Object> formatContent;

    public Map<String, String> params;

    public String type;

    public RtmChannelMember member;

    public RtmMessage message;

    @Nullable
    public Object what;

    private UserInfo from;

    public int position;


    public UserInfo getFrom() {
        return from;
    }

    public void setFrom(UserInfo from) {
        this.from = from;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Shared across all instances; only the synchronized nextId reads or writes it.
     */
    private static long lastId;

    private static synchronized long nextId(long ts) {
        // Ids rise strictly and are never below the given time. With lastId at 1000, a ts of 900
        // gives 1001, while a ts of 2000 gives 2000.
        lastId = Math.max(lastId + 1, ts);
        return lastId;
    }

    public ChatMessage(String type) {
        id = nextId(timestamp);
        this.type = type;
        params = new HashMap<>();
        formatContent = new HashMap<>();
        // Locally built messages get a placeholder member, so getSenderId returns that member's
        // fixed id rather than the empty-string fallback.
        member = new EmptyChannelMember();
    }

    public ChatMessage(RtmMessageWrapper wrapper) {
        this.wrapper = wrapper;
        id = nextId(timestamp);
        message = wrapper.getRtmMessage();
        this.member = wrapper.getMember();
        this.formatContent = wrapper.getParams();
        this.params = wrapper.getClientParams();
        this.type = wrapper.getType();

        // Sender info attached to the member takes precedence over the copy carried in the params.
        if(member instanceof UserChannelMember) {
            UserInfo info = ((UserChannelMember)member).userInfo;
            if(info != null) {
                this.from = info;
            }
        }

        // Fallback to the sender JSON in the params; getLiteInfo returns null when the embedded id
        // does not match the member's id.
        if(this.from == null) {
            UserInfo info = getLiteInfo(params,member);
            if(info != null) {
                this.from = info;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMessage)) return false;
        ChatMessage that = (ChatMessage) o;
        // Two messages are equal only when they share an id, so separate instances with identical
        // content are not equal.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isNormalTextMessage() {
        return TextUtils.equals(type,"party_chat_normal") ||
                TextUtils.equals(type,"party_chat_new_message");
    }

    public String getTextContent() {
        // Reads the client params, not formatContent; a missing or empty value gives an empty
        // string.
        String myCover = params.get("content");
        if(TextUtils.isEmpty(myCover)) {
            return "";
        }
        return myCover;
    }


    public String getSenderId() {
        if(member != null) {
            return member.getUserId();
        }
        return "";
    }

    public long getChatTime() {
        if(message != null) {
            // Prefers the server-received timestamp when it is positive, so ordering follows the
            // server; otherwise it uses the local creation time.
            if(message.getServerReceivedTs() > 0) {
                return message.getServerReceivedTs();
            }
        }
        return timestamp;
    }

    public static Map<String, String> getBody(RtmMessage rtmMessage) {
        Map<String,String> map = new HashMap<>();
        byte[] raw = rtmMessage.getRawMessage();
        // Only a null or empty payload produces a fresh empty map; every other path returns
        // whatever Gson builds.
        if(raw == null  || raw.length == 0) {
            return map;
        }

        String text = null;

        int len = raw.length;
        if (len != 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(raw);
            // The payload is treated as gzip-compressed UTF-8 JSON and is inflated in 256-byte
            // chunks into the output buffer.
            try (GZIPInputStream ungzip = new GZIPInputStream(in)) {
                byte[] buffer = new byte[256];
                int offset;
                while ((offset = ungzip.read(buffer)) >= 0) {
                    out.write(buffer, 0, offset);
                }
                String result = out.toString("UTF-8");
                text = result;
            } catch (IOException e) {
                AppLog.logMessage("gzip compress error.", e.getMessage());
            }
        }

        Gson gson = JsonUtils.INSTANCE.getGson();
        // The TypeToken keeps the generic type, so Gson builds a map from String to String.
        Map<String,String> result = gson.fromJson(text,new TypeToken<HashMap<String, String>>() {}.getType());

        return result;
    }


    public static UserInfo getLiteInfo(Map<String, String> params, RtmChannelMember member) {
        // Sender JSON stored under this key is parsed into a UserInfo; a missing or empty value
        // returns null.
        String liteInfo = params.get("param_from_info");
        if(!TextUtils.isEmpty(liteInfo)) {
            UserInfo info = null;
            try {
                info = JsonUtils.INSTANCE.getGson().fromJson(liteInfo,UserInfo.class);
                // When a member is given, the parsed virtual id must match the member's user id or
                // null is returned; with a null member the parsed info is returned unchecked.
                if(info != null && member != null) {
                    boolean isSameUser = TextUtils.equals(member.getUserId(),info.getVirtual_id());
                    if(!isSameUser) {
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return info;
        }
        return null;
    }

}
