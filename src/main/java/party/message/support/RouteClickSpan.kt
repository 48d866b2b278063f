/*
 * Clickable span for replaced text that carries a ReplaceInfo and draws its text in a fixed color,
 * bold and without underline; a click only looks up the current activity when the route type is
 * user_info.
 */
package party.message.support

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import app.di.AppState
import com.zenretix.nearby.party.entity.ReplaceInfo

class RouteClickSpan(val replaceInfo: ReplaceInfo) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (TextUtils.equals(replaceInfo.routeType, "user_info")) {
            // 仅获取当前 Activity，不做跳转
            AppState.getCurrentBaseActivity()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#FFFDB004")
        ds.typeface = Typeface.DEFAULT_BOLD
        ds.isUnderlineText = false
    }
}
