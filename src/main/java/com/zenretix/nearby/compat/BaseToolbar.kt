/*
 * A FrameLayout that inflates a Toolbar and a separate title TextView, and sits below the status
 * bar. Construction reads styled attributes for elevation, transparency and title size, then
 * zeroes the Toolbar's insets and title margins. onMeasure fixes the height to the status bar plus
 * the action bar size, and setupActionBar makes the inner Toolbar an activity's support action
 * bar.
 */
package com.zenretix.nearby.compat

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.zenretix.app.R
import app.di.StyleableIds
import app.ui.common.ViewUtils

class BaseToolbar(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    val toolbar: Toolbar

    val titleView: TextView

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        View.inflate(context, R.layout.base_toolbar, this)

        // Top padding equal to the status bar height pushes the content below it, and onMeasure
        // adds the same amount to the height so the toolbar row keeps its full size.
        setPadding(0, ViewUtils.getStatusBarHeight(this), 0, 0)

        toolbar = findViewById(R.id.internal_toolbar)
        titleView = findViewById(R.id.toolbar_title)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.UNIToolbar)
        val hasActionBar = typedArray.getBoolean(2, false)
        val hasElevation = typedArray.getBoolean(2, false)
        val hasTransparency = typedArray.getBoolean(6, false)
        val hasBottomDivider = typedArray.getBoolean(0, false)
        val tintNavigationIcon = typedArray.getBoolean(1, false)

        if (hasElevation) {
            // Elevation takes pixels, so the 1.5 dp value is converted first.
            elevation = ViewUtils.dpToPx(this, 1.5f).toFloat()
        }

        if (hasTransparency) {
            // Both the inner Toolbar and this frame get the transparent color, so neither one
            // draws a background.
            with(
                ContextCompat.getColor(
                    context, android.R.color.transparent
                )
            ) {
                toolbar.setBackgroundColor(this)
                setBackgroundColor(this)
            }
        }

        // TextView.textSize is in scaled pixels, so the default gives a 21 sp title; the attribute
        // array is recycled only after this last read.
        setTitleSize(typedArray.getFloat(5, 21F))
        typedArray.recycle()

        // Clear all content insets and title margins of the toolbar
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.setContentInsetsRelative(0, 0)

        toolbar.contentInsetStartWithNavigation = 0
        toolbar.titleMarginStart = 0
        toolbar.titleMarginTop = 0
        toolbar.titleMarginEnd = 0
        toolbar.titleMarginBottom = 0

        toolbar.requestLayout()
    }

    fun setupActionBar(activity: AppCompatActivity) {
        // Blanking the Toolbar's built-in title leaves titleView as the only visible title text.
        toolbar.title = ""
        setTitleStyle(R.style.Toolbar_TitleText)

        activity.setSupportActionBar(toolbar)

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    // The height is always the action bar size plus the status bar padding
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val statusBarHeight = ViewUtils.getStatusBarHeight(this)

        val actionBarHeight = with(context) {
            val typedValue = TypedValue()

            theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)

            // Converts the theme's action bar dimension to pixels for the current display; for
            // example, 56 dp at density 3 gives 168 px.
            return@with TypedValue.complexToDimensionPixelSize(
                typedValue.data, resources.displayMetrics
            )
        }

        // EXACTLY ignores the height the parent asked for. For example, a 72 px status bar plus a
        // 168 px action bar gives 240 px, and the top 72 px of that is padding.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(statusBarHeight + actionBarHeight, MeasureSpec.EXACTLY)
        )
    }

    @Suppress("unused")
    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setTitleSize(size: Float) {
        titleView.textSize = size
    }

    fun setTitleStyle(@StyleRes resId: Int) {
        // This styles the Toolbar's built-in title, not titleView.
        toolbar.setTitleTextAppearance(context, resId)
    }

    fun setSubTitleStyle(@StyleRes resId: Int) {
        toolbar.setSubtitleTextAppearance(context, resId)
    }

    @Suppress("unused")
    fun setNavigationIcon(@DrawableRes resId: Int) {
        toolbar.setNavigationIcon(resId)
    }
}
