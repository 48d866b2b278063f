// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): a tab of emojis.
package com.hyphenate.easeui.domain;

import java.util.List;

public class EaseEmojiconGroupEntity {
    private int icon;
    private List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() { return icon; }

    public List<EaseEmojicon> getEmojiconList() { return emojiconList; }
}
