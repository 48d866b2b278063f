// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): taps on the emoji panel.
package com.hyphenate.easeui.modules.chat.interfaces;

public interface EaseEmojiconMenuListener {
    void onExpressionClicked(Object emojicon);

    void onDeleteImageClicked();
}
