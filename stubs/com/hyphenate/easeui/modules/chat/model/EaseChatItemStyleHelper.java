// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): how chat rows look.
package com.hyphenate.easeui.modules.chat.model;

public class EaseChatItemStyleHelper {
    private static final EaseChatItemStyleHelper INSTANCE = new EaseChatItemStyleHelper();
    private final Style style = new Style();

    public static class Style {
        public boolean showAvatar = true;
        public boolean showNickname = true;
    }

    public static EaseChatItemStyleHelper getInstance() {
        return INSTANCE;
    }

    public Style getStyle() {
        return style;
    }
}
