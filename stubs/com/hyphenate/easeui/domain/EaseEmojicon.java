// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): one emoji: its picture and the text it stands for.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private int icon;
    private String emojiText;

    public EaseEmojicon() {
    }

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() { return icon; }

    public void setIcon(int icon) { this.icon = icon; }

    public String getEmojiText() { return emojiText; }

    public void setEmojiText(String emojiText) { this.emojiText = emojiText; }
}
