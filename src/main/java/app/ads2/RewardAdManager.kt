/*
 * Holds one shared ExoPlayer and a rotating list of locally configured reward ads. loadLocalAds
 * must run first: it parses the ad list from settings and picks the current ad from a stored
 * index. initMediaPlayer then attaches the player to a dialog's view and prepares that ad's video.
 * The listener starts playback once the player is ready and forwards play and pause changes to
 * playerCallback. stopLocalAd undoes the binding, then advances and stores the index so the next
 * show uses the next ad.
 */
package app.ads2

import android.annotation.SuppressLint
import android.content.Context
import app.config2.SettingsReader
import app.files.AppLog
import app.files.JsonUtils
import app.files.KvStore
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.zenretix.nearby.ad.entity.AdLocalRewardInfo
import app.camera.toFullUrl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * Silences the lint warning for the Context and view kept in this object's fields; stopLocalAd
 * sets both back to null.
 */
@SuppressLint("StaticFieldLeak")
object RewardAdManager {

    // 播放器实例
    var player: ExoPlayer? = null

    // 播放器视图
    var playerView: StyledPlayerView? = null

    // 是否正在播放
    var isPlaying = false

    // 上下文
    var context: Context? = null

    // 当前播放广告的位置 默认从0开始
    var currentPosition:Int = 0

    // 本地广告列表
    var localAds: List<AdLocalRewardInfo>? = null

    // 当前播放的广告信息
    var currentLocalAdInfo: AdLocalRewardInfo? = null

    // 加载标志
    var isLoading = false

    // 回调
    var playerCallback: PlayerCallback? = null




    // 播放器监听器
    val playerListener = object : Player.Listener {
        // 当播放状态改变时调用
        override fun onPlaybackStateChanged(playbackState: Int) {
            // 3 is the ready state and 4 the ended state; any other value is only logged.
            when (playbackState) {
                // 空闲或缓冲状态，无需操作
                1, 2 -> {}
                3 -> {
                    // 播放准备就绪，开始播放
                    val currentPlayer = player
                    // The shared field is copied into a local first, so the null check and play()
                    // use the same instance.
                    if (currentPlayer != null) {
                        currentPlayer.play()
                    } else {
                        // 如果播放器实例为空，记录调试信息
                        AppLog.logMessage("rewardAd", "ExoPlayer instance is null when trying to play.")
                    }
                }
                4 -> {
                    // 播放结束，无需操作
                }
                else -> {
                    // 未预期的播放状态，记录调试信息
                    AppLog.logMessage("rewardAd", "Unexpected player state: $playbackState")
                }
            }
            AppLog.logAt("rewardAd", arrayOf("onPlaybackStateChanged playbackState: $playbackState"), 2)
        }

        // 当播放出错时调用
        override fun onPlayerError(error: PlaybackException) {
            // 播放器遇到错误，停止加载并输出调试信息
            playerCallback?.onPause2() ?: AppLog.logMessage("rewardAd", "Callback is null, cannot stop player loading.")
            AppLog.logMessage("rewardAd", "Player encountered an error. Message: ${error.message}, Error Code: ${error.errorCode}")
        }

        // 当播放状态改变时调用
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // The parameter shadows the object's isPlaying field, so the field is reached through
            // the object reference.
            val rewardAdManager=RewardAdManager // 引用 RewardAdManager 对象
            rewardAdManager.isPlaying = isPlaying  // 修改播放状态
            // 播放或暂停时，执行相应的回调
            playerCallback?.let {
                if (isPlaying) {
                    it.onPlay()
                } else {
                    it.onPause2()
                }
            }
            AppLog.logAt("rewardAd", arrayOf("onIsPlayingChanged isPlaying: $isPlaying"), 2)
        }
    }

    // 加载本地广告信息
    @JvmStatic
    fun loadLocalAds() {
        // 从配置中获取广告列表 并解析
        localAds = JsonUtils.parseList(AdLocalRewardInfo::class.java, SettingsReader.getString("internal_reward_video", ""))
        // 如果广告列表为空，则不执行任何操作
        if ((localAds?.size ?: 0) == 0) return
        // 从存储中获取当前播放广告位置，并通过取模运算来确定如何设置它
        //通过取模运算来确保currentPosition的值始终在广告列表的有效范围内
        val position = KvStore.getScopedInt(0,"local_ad_position") % localAds!!.size
        // Example: a stored position of 7 with 3 ads gives 7 % 3 = 1, so the second ad is used.
        currentPosition=position
        // 获取当前播放广告的信息
        currentLocalAdInfo =  localAds!![currentPosition]
        // 记录调试信息
        AppLog.logAt("rewardAd", arrayOf("loadCurrentLocalAdInfo. currentPlayAdPosition: $currentPosition"), 2)
    }


    /** Binds the shared player to the dialog's view and prepares the current ad's video. */
    @JvmStatic
    fun initMediaPlayer(context: Context, view: StyledPlayerView) {
        // If no current ad has been chosen, it returns without binding, preparing or setting
        // isLoading.
        val ad = currentLocalAdInfo ?: return
        this.context = context
        isLoading = true
        // The player is reused across shows. A new one is built on the application context, and
        // the listener is added only when the player is created.
        val exoPlayer = player ?: ExoPlayer.Builder(context.applicationContext).build().also {
            it.addListener(playerListener)
            player = it
        }
        // The view is kept so that stopLocalAd can detach the player from it later.
        view.player = exoPlayer
        playerView = view
        exoPlayer.setMediaItem(MediaItem.fromUri(ad.file_id.toFullUrl()))
        // prepare() only starts loading; playback begins in onPlaybackStateChanged when the state
        // reaches 3.
        exoPlayer.prepare()
    }

    // 停止播放本地广告
    @JvmStatic
    fun stopLocalAd() {
        // 停止广告加载
        isLoading = false
        // 停止播放器
        player?.stop()
        // 清空播放器的媒体项
        player?.clearMediaItems()
        // 将播放器视图上的播放器设置为 null
        playerView?.player = null
        // 将视图置为 null
        playerView=null
        // 标记为不在播放广告
        isPlaying = false
        // 重置回调
        playerCallback=null
        // 播放下一个广告位置
        currentPosition++
        // 记录调试日志，表明停止播放广告
        AppLog.logAt("rewardAd", arrayOf("Stopped playing local ad. Current play ad position: $currentPosition"), 2)
        //存储广告位置
        KvStore.putScopedInt(currentPosition,"local_ad_position")
        //置空上下文并准备下一次播放
        context= null

    }

}
