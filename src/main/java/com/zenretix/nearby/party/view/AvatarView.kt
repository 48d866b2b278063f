/*
 * A plain image view that adds nothing to AppCompatImageView; its one-argument constructor throws
 * when given a null context.
 */
package com.zenretix.nearby.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AvatarView : AppCompatImageView {
    constructor(context: Context?) : super(context!!) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

}
