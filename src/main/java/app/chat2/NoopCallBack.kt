/*
 * EMCallBack that discards both success and error results and overrides no progress handler.
 */
package app.chat2

import com.hyphenate.EMCallBack

/**
 * 一个什么都不做的消息回调
 */
class NoopCallBack : EMCallBack {
    override fun onSuccess() {
    }

    override fun onError(code: Int, error: String?) {
    }
}
