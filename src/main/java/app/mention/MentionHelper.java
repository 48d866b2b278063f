/*
 * Converts between the raw mention markup @(name:...,id:...) and styled text. Both scanners use
 * one pattern in which the name is the shortest run of any characters, newlines included, before
 * ',id:', and the id is letters and digits only. linkifyMentions swaps each match for '@name' with
 * spans attached, while isCursorInMention and restoreMentionText work on text that already carries
 * MentionNormalSpan objects.
 */
package app.mention;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.nearby.party.input.sapn.MentionNormalSpan;

import app.files.AppLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MentionHelper {

    // 根据正则表达式，匹配@（xxx）中的昵称和用户id，并筛选出满足@（xxx）表达式的消息
    public static boolean hasMention(String content){
        if(TextUtils.isEmpty(content))
            return false;

        String mentionRegex = "@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)";
        Pattern mentionPattern = Pattern.compile(mentionRegex);
        Matcher matcher = mentionPattern.matcher(content);
        // Returns true at the first match whose name and id are both non-empty; a match like
        // @(name:,id:7) is skipped and scanning goes on.
        while (matcher.find()) {
            String name = matcher.group(1);
            String id = matcher.group(2);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                return true;
            }
        }
        return false;
    }

    // 判断光标是否在@事件里面
    public static boolean isCursorInMention(int currentIndex, SpannableStringBuilder spannableStringBuilder){
        if(TextUtils.isEmpty(spannableStringBuilder) || currentIndex == -1)
            return false;

        MentionNormalSpan[] allSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(),MentionNormalSpan.class);
        if(allSpans.length == 0)
            return false;
        for (MentionNormalSpan span : allSpans) {
            int start = spannableStringBuilder.getSpanStart(span);
            int end = spannableStringBuilder.getSpanEnd(span);
            Log.d("InputWatcher", "start: " + start + " , end: " + end + " , latestAtIndex: " + currentIndex);

            // Half-open test: for a span over [3, 8), index 3 counts as inside and index 8 does
            // not.
            if(currentIndex >= start && currentIndex < end){
                return true;
            }
        }
        return false;
    }

    // 把@(name:xxx,id:xxx)格式的@事件文字替换为SpannableString格式
    public static CharSequence linkifyMentions(CharSequence source, @NonNull MentionCallback callback) {
        if (TextUtils.isEmpty(source))
            return source;
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(source);
            // Each replacement shortens the text, so offset counts how far builder positions now
            // sit before source positions, while the matcher keeps reading the unchanged source.
            int offset = 0;
            String mentionRegex = "@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)";
            Pattern mentionPattern = Pattern.compile(mentionRegex);
            Matcher matcher = mentionPattern.matcher(source);

            while (matcher.find()) {
                String name = matcher.group(1);
                String id = matcher.group(2);

                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
                    continue;
                }
                callback.onMentionFound(id);

                if (!TextUtils.isEmpty(null)) {
                    callback.onMentionFound(id);
                    name = null;
                }

                int maxLength = callback.getMaxLength(id);
                // A limit of 0 keeps the whole name; otherwise a longer name keeps maxLength - 1
                // characters plus '...', so limit 5 turns 'Alexander' into 'Alex...'. A negative
                // limit makes substring throw, which ends in the catch below.
                if (maxLength != 0) {
                    if (name.length() > maxLength) {
                        name = name.substring(0, maxLength - 1) + "...";
                    }
                }

                String displayText = "@" + name;
                int start = matcher.start() - offset;
                int end = start + displayText.length();

                builder.replace(matcher.start() - offset, matcher.end() - offset, displayText);

                // Example: @(name:Bob,id:42) is 17 characters and '@Bob' is 4, so offset grows by
                // 13, and a next match at source index 20 lands at builder index 7.
                offset += (matcher.end() - matcher.start()) - displayText.length();

                String rawText = matcher.group();
                // The callback gets the match bounds in source, while both spans are set over the
                // display text in builder.
                CharacterStyle span = callback.createMentionSpan(matcher.start(), matcher.end(), displayText, id,rawText);
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // onClick expects the widget to be a TextView holding Spannable text;
                // updateDrawState asks the callback for the color on every draw and turns off
                // underline and fake bold.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 清除文本选中状态
                        TextView tv = (TextView) widget;
                        CharSequence text = tv.getText();
                        Selection.removeSelection((Spannable) text);

                        if (TextUtils.isEmpty(id))
                            return;
                        callback.onMentionClicked(id);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);

                        int color = callback.getMentionColor(id);
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                        ds.setFakeBoldText(false);
                    }
                };

                builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        } catch (Exception e) {
            Log.e("MentionHelper", "parseAtUserLink", e);
            AppLog.logMessage("MentionHelper","parseAtUserLink ==> " + e.getMessage());
            return source;
        }
    }

    // 把EditText中的SpannableString格式的@事件文字替换回span中保存的原始文本
    public static Editable restoreMentionText(Editable editable) {
        // Empty input gives null, and an Editable that is not a SpannableStringBuilder comes back
        // untouched. SpannableStringBuilder moves later spans when earlier text is replaced, so
        // each span's bounds are read after the previous replacements have been applied.
        if(TextUtils.isEmpty(editable))
            return null;

        if(editable instanceof SpannableStringBuilder){
            SpannableStringBuilder builder = (SpannableStringBuilder) editable;
            MentionNormalSpan[] allSpans = builder.getSpans(0, builder.length(),MentionNormalSpan.class);
            for (MentionNormalSpan span : allSpans) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                editable.replace(start, end, span.content);
            }
        }
        return editable;
    }
}
