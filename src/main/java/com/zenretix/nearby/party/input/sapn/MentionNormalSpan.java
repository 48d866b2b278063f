/*
 * A foreground-color text span that also carries a mention's name, user id and content; all three
 * stay null until configMention sets them together.
 */
package com.zenretix.nearby.party.input.sapn;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.Keep;

@Keep
public class MentionNormalSpan extends ForegroundColorSpan {
    
    public String name;
    public String content;
    public String uid;
    
    public MentionNormalSpan(int color) {
        super(color);
    }
    
    /**
     * The second argument, userId, is stored in uid.
     */
    public void configMention(String name, String userId, String content) {
        this.name = name;
        this.uid = userId;
        this.content = content;
    }
}
