/*
 * Runnable that starts the OpenIM SDK and registers its listeners. It builds an InitConfig from
 * fixed server endpoints, the app files directory and a log flag, then calls initSDK with a
 * connection listener. After that it marks OpenImManager as initializing and installs the listener
 * bridge and the message, conversation, user, friendship and group listeners. Five seconds (5000
 * ms) later it asks OpenImManager to run its pending tasks.
 */
package app.chat2

import com.hyphenate.easeui.nimimodel.IMType
import com.zenretix.nearby.NimiApp
import app.files.AppLog
import app.files.OpenImGroupListener
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.InitConfig
import app.config2.SettingsReader
import app.executor.AppExecutors

class OpenImInitTask : Runnable {
    @Override
    override fun run() {
        AppLog.logDebug("OpenIm", "openIm init")
        val apiAddr = "https://im.example/api"
        val wsAddr = "wss://im.example/msg_gateway"
        val dataDir = NimiApp.context.getFilesDir().getAbsolutePath()
        var isLogStandardOutput = false
        // The flag becomes true only when disablePathJudge is false and the cache directory path
        // contains /data/data/. When disablePathJudge is true, the flag stays false.
        if (!SettingsReader.getBoolean("disablePathJudge", false)) {
            val logLevel = NimiApp.context.getCacheDir().getAbsolutePath()
            if (logLevel.contains("/data/data/")) {
                isLogStandardOutput = true
            }
        }
        val config = InitConfig(apiAddr, wsAddr, dataDir, isLogStandardOutput)
        // 初始化SDK方法
        OpenIMClient.getInstance().initSDK(NimiApp.context, config, OpenImConnectionListener())
        OpenImManager.initializing = true

        IMType.openIMListener = OpenImListenerImpl()

        ///设置消息监听器回调
        OpenIMClient.getInstance().messageManager.setAdvancedMsgListener(OpenImAdvMsgListener())
        OpenIMClient.getInstance().conversationManager.setOnConversationListener(OpenImConversationListener())
        OpenIMClient.getInstance().userInfoManager.setOnUserListener(UserInfoListener())
        OpenIMClient.getInstance().friendshipManager.setOnFriendshipListener(OpenImFriendshipListener())
        OpenIMClient.getInstance().groupManager.setOnGroupListener(OpenImGroupListener())

        AppExecutors.runDelayed({ OpenImManager.runPendingTasks() }, 5000)
    }
}
