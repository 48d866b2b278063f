// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): how conversation rows look.
package com.hyphenate.easeui.modules.conversation.model;

public class EaseConversationSetStyle {
    private boolean hideUnreadDot;

    public boolean isHideUnreadDot() { return hideUnreadDot; }

    public void setHideUnreadDot(boolean hideUnreadDot) { this.hideUnreadDot = hideUnreadDot; }
}
