// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): one row of the conversation list: an IM conversation (or another object) and how it sorts.
package com.hyphenate.easeui.modules.conversation.model;

public class EaseConversationInfo {
    private Object info;
    private long timestamp;
    private boolean isTop;
    private boolean isSelected;
    private boolean isNew;
    private boolean isVip;

    public Object getInfo() { return info; }

    public void setInfo(Object info) { this.info = info; }

    public long getTimestamp() { return timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public boolean isTop() { return isTop; }

    public void setTop(boolean top) { isTop = top; }

    public boolean isSelected() { return isSelected; }

    public void setSelected(boolean selected) { isSelected = selected; }

    public boolean isNew() { return isNew; }

    public void setNew(boolean aNew) { isNew = aNew; }

    public boolean isVip() { return isVip; }

    public void setVip(boolean vip) { isVip = vip; }
}
