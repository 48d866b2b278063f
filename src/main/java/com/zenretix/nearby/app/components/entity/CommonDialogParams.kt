/*
 * Holds the settings a CommonDialog is built from: title, body text, two button labels, a cancel
 * flag, gravity, a top image resource, content width, content text color and a DialogListener.
 * Every secondary constructor fills in the arguments it omits and forwards to the primary
 * constructor, so all instances end up with the same mutable fields. Those fields can still be
 * changed after construction.
 */
package com.zenretix.nearby.app.components.entity

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.zenretix.nearby.core.platform.BaseBean
import app.dialog.CommonDialog
import app.util.DensityUtils

/**
 * The defaults here apply only to Kotlin calls that leave arguments out. callback has no default,
 * so it must always be passed, even as null.
 */
class CommonDialogParams(
    var context: Context,
    var title: CharSequence? = "",
    var content: String? = "",
    var leftBtn: String? = "",
    var rightBtn: String? = "",
    var cancel: Boolean = false,
    var gravity: Int = Gravity.CENTER,
    var callback: CommonDialog.DialogListener?,
    var topImageResource:Int = 0,
    var contentWidth: Int = DensityUtils.dpToPx(230F),
    var contentTextColor:Int = Color.parseColor("#ff909093")
) : BaseBean {

    constructor(
        context: Context,
        title: CharSequence?,
        content: String?,
        leftBtn: String?,
        rightBtn: String?,
        callback: CommonDialog.DialogListener?
    ) : this(context, title, content, leftBtn, rightBtn, false, Gravity.CENTER, callback, 0, DensityUtils.dpToPx(230F), Color.parseColor("#ff909093"))

    /**
     * Adds cancel and gravity. topImageResource stays 0, and width and text color keep the shared
     * defaults.
     */
    constructor(
        context: Context,
        title: CharSequence?,
        content: String?,
        leftBtn: String?,
        rightBtn: String?,
        cancel: Boolean,
        gravity: Int,
        callback: CommonDialog.DialogListener?
    ) : this(context, title, content, leftBtn, rightBtn, cancel, gravity, callback, 0, DensityUtils.dpToPx(230F), Color.parseColor("#ff909093"))

    /**
     * Adds topImageResource after callback. 0 is the value the primary constructor uses when none
     * is given.
     */
    constructor(
        context: Context,
        title: CharSequence?,
        content: String?,
        leftBtn: String?,
        rightBtn: String?,
        cancel: Boolean,
        gravity: Int,
        callback: CommonDialog.DialogListener?,
        topImageResource: Int,
    ) : this(context, title, content, leftBtn, rightBtn, cancel, gravity, callback, topImageResource, DensityUtils.dpToPx(230F), Color.parseColor("#ff909093"))

    /**
     * Only contentTextColor is filled in here. contentWidth is taken as given, so it should be in
     * pixels, like the dpToPx(230F) default.
     */
    constructor(
        context: Context,
        title: CharSequence?,
        content: String?,
        leftBtn: String?,
        rightBtn: String?,
        cancel: Boolean,
        gravity: Int,
        callback: CommonDialog.DialogListener?,
        topImageResource: Int,
        contentWidth: Int,
    ) : this(context, title, content, leftBtn, rightBtn, cancel, gravity, callback, topImageResource, contentWidth, Color.parseColor("#ff909093"))

    /**
     * Like the six-argument overload plus cancel, with gravity fixed to Gravity.CENTER.
     */
    constructor(
        context: Context,
        title: CharSequence?,
        content: String?,
        leftBtn: String?,
        rightBtn: String?,
        cancel: Boolean,
        callback: CommonDialog.DialogListener?
    ) : this(context, title, content, leftBtn, rightBtn, cancel, Gravity.CENTER, callback, 0, DensityUtils.dpToPx(230F), Color.parseColor("#ff909093"))

    /**
     * Single-button form: rightBtn becomes an empty string rather than null.
     */
    constructor(
        context: Context,
        title: CharSequence?,
        content: String?,
        leftBtn: String?,
        callback: CommonDialog.DialogListener?
    ) : this(context, title, content, leftBtn, "", false, Gravity.CENTER, callback, 0, DensityUtils.dpToPx(230F), Color.parseColor("#ff909093"))

    /**
     * Both button labels become empty strings.
     */
    constructor(
        context: Context,
        title: CharSequence?,
        content: String?,
        callback: CommonDialog.DialogListener?
    ) : this(context, title, content, "", "", false, Gravity.CENTER, callback, 0, DensityUtils.dpToPx(230F), Color.parseColor("#ff909093"))

    constructor(context: Context, title: CharSequence?, callback: CommonDialog.DialogListener?) : this(
        context,
        title,
        "",
        "",
        "",
        false,
        Gravity.CENTER,
        callback,
        0,
        DensityUtils.dpToPx(230F),
        Color.parseColor("#ff909093")
    )

    /**
     * Only context and callback are given, so title, content and both buttons are all empty
     * strings.
     */
    constructor(context: Context, callback: CommonDialog.DialogListener?) : this(context, "", "", "", "", false, Gravity.CENTER, callback, 0, DensityUtils.dpToPx(230F), Color.parseColor("#ff909093"))
}
