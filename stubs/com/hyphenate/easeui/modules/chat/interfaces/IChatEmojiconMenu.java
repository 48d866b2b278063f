// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): an emoji panel.
package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.List;

public interface IChatEmojiconMenu {
    void setTabBarVisibility(boolean visibility);

    void addEmojiconGroup(EaseEmojiconGroupEntity emojiconGroup);

    void addEmojiconGroup(List<EaseEmojiconGroupEntity> emojiconGroupList);

    void removeEmojiconGroup(int position);

    void setEmojiconMenuListener(EaseEmojiconMenuListener listener);
}
