/*
 * EMCallBack whose success, error and progress handlers all do nothing, so every result is
 * discarded.
 */
package app.chat2

import com.hyphenate.EMCallBack

/**
 * 一个什么都不做的消息回调
 */
class IgnoringCallBack : EMCallBack {
    override fun onSuccess() {
    }

    override fun onError(code: Int, message: String) {
    }

    override fun onProgress(progress: Int, status: String) {
    }
}
