/*
 * Plays a brief press animation on a view by scaling it on both axes to a given factor and back to
 * full size in one run.
 */
package com.hyphenate.easeui.modules.chat;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ClickEffect {

    static public void effect(View view, float scale, long duration){
        ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, scale, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, scale, 1.0f));
        scaleAnimation.setDuration(duration);
        scaleAnimation.start();
    }

    static public void effect(View view){
        // By default the view shrinks to 80% and returns over 300 ms.
        effect( view, 0.8f, 300);
    }



}
