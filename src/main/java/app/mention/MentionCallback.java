/*
 * Supplies the per-user choices MentionHelper.linkifyMentions needs: the span and color for each
 * parsed mention, an optional name length limit, and notifications when an id is found or its
 * mention is tapped.
 */
package app.mention;

import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 通过回调实现自定义化：想要处理的@事件、@的文字颜色
public interface MentionCallback {

    @NonNull
    CharacterStyle createMentionSpan(int start, int end,@NonNull String name, @NonNull String id, @NonNull String rawText);

    int getMentionColor(@NonNull String userId);

    default int getMaxLength(String userId) {
        return 0; // 0表示不限制长度
    }

    void onMentionClicked(@NonNull String userId);

    @Nullable
    void onMentionFound(@NonNull String userId);

}
