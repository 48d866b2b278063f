/*
 * Plain value holder for one chat item, with id, text, message type and timestamp all set in the
 * constructor; toString prints every field.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

public class ChatContent implements BaseBean {
    public ChatContent(String id, String content, String msgType, long timeStamp) {
        this.id = id;
        this.content = content;
        this.msgType = msgType;
        this.timeStamp = timeStamp;
    }

    public String id;

    public String content;

    public String msgType;

    /**
     * Private with no getter, so outside code sees the timestamp only through toString.
     */
    private long timeStamp;

    @Override
    public String toString() {
        return "ChatContent{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", msgType='" + msgType + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
