/*
 * Guards an action behind Android runtime permissions. The requested set picks the dialog text,
 * the denial text and an analytics category. If any permission is not yet granted, a request event
 * is tracked and every requested permission is flagged in KvStore. An AuthorityPermissionTask
 * carrying the callback and denial text is then either run at once (fine location) or handed to a
 * confirm dialog. When everything is already granted, the callback gets 0 immediately and no
 * dialog appears.
 */
package app.files;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import analyse.EventBuilder;

import com.zenretix.app.R;
import com.zenretix.nearby.app.components.entity.CommonDialogParams;

import app.dialog.CommonDialog;

import app.util.DensityUtils;

import java.util.Arrays;
import java.util.List;

public final class PermissionRequester {

    /** 拍摄权限（含拍摄+录音） */
    private static final String PERMISSION_EVENT_CAMERA_RECORD_AUDIO = "camera";

    /** 存储权限 */
    public static final String PERMISSION_EVENT_STORAGE = "storage";

    /** 定位权限 */
    public static final String PERMISSION_EVENT_LOCATION = "location";

    /**
     * This class itself only ever passes 0, for the case where all permissions are already
     * granted.
     */
    public interface PermissionResultCallback {
        void onResult(int result);
    }


    /**
     * Shorthand that always passes requestLocation as true.
     */
    public static void requestPermissions(Context context, String scene, String[] permissions,
                                          PermissionResultCallback callback) {
        requestPermissionsWithDialog(context, scene, permissions, true, callback);
    }

    public static void requestPermissionsWithDialog(Context context, String scene, String[] permissions, boolean requestLocation,
                                                    PermissionResultCallback callback) {
        String dialogTip;
        String deniedTip;

        // The branches below are tried in order and the first match wins. For example, {CAMERA,
        // READ_EXTERNAL_STORAGE} takes the camera texts and category, never the storage ones.
        List<String> needRequestPermissions = Arrays.asList(permissions);
        String eventType;

        if (needRequestPermissions.contains(Manifest.permission.CAMERA)
                && needRequestPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
            eventType = PERMISSION_EVENT_CAMERA_RECORD_AUDIO;
            // The scene string fills a placeholder in the video, audio and storage prompts; the
            // photo and location prompts don't use it.
            dialogTip = context.getString(R.string.request_video_permission,scene);
            deniedTip = context.getString(R.string.request_video_permission_fail);

        } else if (needRequestPermissions.contains(Manifest.permission.CAMERA)) {

            eventType = PERMISSION_EVENT_CAMERA_RECORD_AUDIO;
            dialogTip = context.getString(R.string.request_photo_permission);
            deniedTip = context.getString(R.string.request_photo_permission_fail);

        } else if (needRequestPermissions.contains(Manifest.permission.RECORD_AUDIO)) {

            // Audio alone gets an empty analytics category, while camera, with or without audio,
            // shares the "camera" one.
            eventType = "";
            dialogTip = context.getString(R.string.request_audio_permission,scene);
            deniedTip = context.getString(R.string.request_audio_permission_fail);

        } else if (needRequestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                || needRequestPermissions.contains(Manifest.permission.READ_MEDIA_AUDIO)
                || needRequestPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO)
                || needRequestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            eventType = PERMISSION_EVENT_STORAGE;
            dialogTip = context.getString(R.string.request_save_permission,scene);
            deniedTip = context.getString(R.string.request_save_permission_fail);

        } else if (needRequestPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || needRequestPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {

            eventType = PERMISSION_EVENT_LOCATION;
            dialogTip = context.getString(R.string.map_get_location_permission);
            deniedTip = context.getString(R.string.map_get_location_permission_process);
        } else {
            // A set with none of the listed permissions yields empty texts, so any dialog shown
            // would have an empty message.
            eventType = "";
            dialogTip = "";
            deniedTip = "";
        }

        // 权限弹框
        for (String permission : permissions) {
            // Checking stops at the first permission that isn't granted. The whole array, granted
            // or not, is then passed on, and the return below keeps the callback from also
            // receiving 0.
            int res = ContextCompat.checkSelfPermission(context, permission);
            if (res != PackageManager.PERMISSION_GRANTED) {

                // 申请权限埋点
                EventBuilder eventBuilder = new EventBuilder("authority");
                eventBuilder.putString("authority", eventType);
                eventBuilder.putString("action","authority_request");
                eventBuilder.track();


                for (String s : permissions) {
                    // Flags are written unscoped under "nimi_permission_check_" plus the
                    // permission name, for example
                    // "nimi_permission_check_android.permission.CAMERA". Already-granted
                    // permissions are flagged as well.
                    String key = "nimi_permission_check_" + s;
                    KvStore.putBoolean(key, true);
                }

                AuthorityPermissionTask requestPermissionDialogPopup = new AuthorityPermissionTask(permissions, eventType, needRequestPermissions,
                        requestLocation, context, callback, deniedTip);

                // Fine location skips the confirm dialog and runs the task's confirm path
                // directly. A request with only coarse location still shows the dialog.
                if (needRequestPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissionDialogPopup.onConfirm();
                } else {
                    // scene is compared with two string resources, so it must not be null.
                    // Matching scenes get the centered dialog sized from 264 dp and using the
                    // color_121212 color.
                    if (scene.equals(context.getString(R.string.scene_photo_verify))||
                            scene.equals(context.getString(R.string.party_chat))) {
                        // 拍照验证与派对聊天场景使用定制样式弹框
                        CommonDialogParams commonDialogParams = new CommonDialogParams(context,
                                "", dialogTip,
                                context.getString(R.string.cancel),
                                context.getString(R.string.confirm),
                                false,
                                Gravity.CENTER,
                                requestPermissionDialogPopup,
                                0,
                                DensityUtils.dpToPx(264.0F),
                                ContextCompat.getColor(context,R.color.color_121212));
                        CommonDialog.CommonDialogHelper.INSTANCE.showDialog(commonDialogParams);
                    } else {
                        //请求权限DIALOG
                        CommonDialogParams commonDialogParams = new CommonDialogParams(context,
                                "", dialogTip,
                                context.getString(R.string.cancel),
                                context.getString(R.string.confirm),
                                false, requestPermissionDialogPopup);
                        CommonDialog.CommonDialogHelper.INSTANCE.showDialog(commonDialogParams);
                    }
                }
                return;
            }
        }
        // 应用层权限校验成功
        callback.onResult(0);
    }

}
