package app.files;

import android.os.VibrationEffect;

/**
 * 震动工具类
 */
public final class VibrationUtils {

    /**
     * 创建一个短振动效果
     *
     * @return 振动效果
     */
    public static VibrationEffect createShortVibration() {
        // 创建一个持续时间为 200 毫秒的一次性震动
        return VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE);
    }

}
