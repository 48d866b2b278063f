package app.ads2

//视频播放时的回调
interface PlayerCallback {
    //播放
    fun onPlay()

    //暂停
    fun onPause2()
}
