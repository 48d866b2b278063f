/*
 * Answers a page's file input by opening a gallery picker for one image or video and returning the
 * chosen file to the WebView as a FileProvider URI. The pending callback is stored in the
 * activity's filePathCallback field, and the result listener reads it there when the picker
 * returns. A cancel or an empty result delivers null and clears the field.
 */
package com.zenretix.nearby.app;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import chat.GlideImageEngine;

public final class FileChooserChromeClient extends WebChromeClient {
    private final BasicWebActivity activity;

    public FileChooserChromeClient(BasicWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // 处理文件选择
        activity.filePathCallback = filePathCallback;
        // Single selection that returns on the first pick, with images and videos allowed
        // together, a size cap of 50*1024 and a duration cap of 60 seconds.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(0)
                .setImageEngine(GlideImageEngine.INSTANCE)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)//选1张图片或视频自动返回
                .isWithSelectVideoImage(true)
                .setSelectMaxFileSize(50*1024)
                .setSelectMaxDurationSecond(60)
                .setMaxSelectNum(1);// 最大图片选择数量 int
        model.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result.size() > 0) {
                    // getRealPath gives a filesystem path, which FileProvider needs to map the
                    // file to a content URI.
                    File file = new File(result.get(0).getRealPath());
                    // The authority is the package name plus .fileProvider, and it must match a
                    // provider declared for this app, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileProvider", file);
                    activity.filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    activity.filePathCallback.onReceiveValue(null);
                    activity.filePathCallback = null;
                }
            }
            @Override
            public void onCancel() {
                activity.filePathCallback.onReceiveValue(null);
                activity.filePathCallback = null;

            }
        });
        return true;
    }
}
