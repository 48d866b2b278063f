/*
 * Implements OpenIM's group listener by logging each callback's name under the tag "OpenIm" with a
 * third argument of 2, without reading the event payload. The class also holds static helpers
 * unrelated to group events: a non-negative argument check, a reflection probe of an activity
 * window's translucent-or-floating theme flag, and a bit-mixing function of one int.
 */
package app.files;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import io.openim.android.sdk.listener.OnGroupListener;
import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.lang.reflect.Method;

public final class OpenImGroupListener implements OnGroupListener {
    /**
     * Zero passes, while a negative value throws. For example, (-3, "count") gives the message
     * "count cannot be negative but was: -3".
     */
    public static void checkArgumentNotNegative(int i, String str) {

        if (i < 0) {
            StringBuilder sb = new StringBuilder(str.length() + 40);
            sb.append(str);
            sb.append(" cannot be negative but was: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Reads the hidden Window styleable array from com.android.internal.R$styleable and resolves
     * it against the activity's theme. It then passes the resulting TypedArray to ActivityInfo's
     * static isTranslucentOrFloating through reflection. Any failure along the way is logged and
     * the method returns false.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean z = false;
        // The one-element array serves as the reflective argument list and also as the holder the
        // finally block checks to see whether a TypedArray was obtained.
        Object[] objArr = new Object[1];
        try {
            objArr[0] = activity.obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            z = (Boolean) method.invoke(null, objArr);
            method.setAccessible(false);
        } catch (Exception e) {
            AppLog.logMessage("isTranslucentOrFloating", "error msg:" + e.getLocalizedMessage());
        } finally {
            // Recycling happens even when the reflective call fails, but is skipped when
            // obtainStyledAttributes never returned.
            if (objArr[0] != null) {
                ((TypedArray) objArr[0]).recycle();
            }
        }
        return z;
    }

    public static final int spreadBits(int v) {
        int low = 0x12492492 & v;
        int high = 0x24924924 & v;
        return (v & 0xc9249249) | ((high >> 1) | low) | ((low << 1) & high);
    }

    /**
     * Each callback ignores its argument, so only the event name reaches the log.
     */
    @Override
    public void onGroupApplicationAccepted(GroupApplicationInfo groupApplicationInfo) {
        AppLog.logAt("OpenIm", new String[]{"onGroupApplicationAccepted"}, 2);
    }

    @Override
    public void onGroupApplicationAdded(GroupApplicationInfo groupApplicationInfo) {
        AppLog.logAt("OpenIm", new String[]{"onGroupApplicationAdded"}, 2);
    }

    @Override
    public void onGroupApplicationDeleted(GroupApplicationInfo groupApplicationInfo) {
        AppLog.logAt("OpenIm", new String[]{"onGroupApplicationDeleted"}, 2);
    }

    @Override
    public void onGroupApplicationRejected(GroupApplicationInfo groupApplicationInfo) {
        AppLog.logAt("OpenIm", new String[]{"onGroupApplicationRejected"}, 2);
    }

    @Override
    public void onGroupDismissed(GroupInfo groupInfo) {
        AppLog.logAt("OpenIm", new String[]{"onGroupDismissed"}, 2);
    }

    @Override
    public void onGroupInfoChanged(GroupInfo groupInfo) {
        AppLog.logAt("OpenIm", new String[]{"onGroupInfoChanged"}, 2);
    }

    @Override
    public void onGroupMemberAdded(GroupMembersInfo groupMembersInfo) {
        AppLog.logAt("OpenIm", new String[]{"onGroupMemberAdded"}, 2);
    }

    @Override
    public void onGroupMemberDeleted(GroupMembersInfo groupMembersInfo) {
        AppLog.logAt("OpenIm", new String[]{"onGroupMemberDeleted"}, 2);
    }

    @Override
    public void onGroupMemberInfoChanged(GroupMembersInfo groupMembersInfo) {
        AppLog.logAt("OpenIm", new String[]{"onGroupMemberInfoChanged"}, 2);
    }

    @Override
    public void onJoinedGroupAdded(GroupInfo groupInfo) {
        AppLog.logAt("OpenIm", new String[]{"onJoinedGroupAdded"}, 2);
    }

    @Override
    public void onJoinedGroupDeleted(GroupInfo groupInfo) {
        AppLog.logAt("OpenIm", new String[]{"onJoinedGroupDeleted"}, 2);
    }
}
