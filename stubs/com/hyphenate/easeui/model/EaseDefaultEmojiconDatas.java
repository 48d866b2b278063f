// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the default emoji set, as Unicode text (the kit's pictures are not shipped).
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;

public class EaseDefaultEmojiconDatas {
    private static final String[] TEXTS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE0E",
            "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83D\uDC4E",
            "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83D\uDC94", "\uD83C\uDF39", "\uD83C\uDF89", "\uD83D\uDD25"};

    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[TEXTS.length];
        for (int i = 0; i < TEXTS.length; i++) data[i] = new EaseEmojicon(0, TEXTS[i]);
        return data;
    }
}
