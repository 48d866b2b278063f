/*
 * Shows the host's playlist in a searchable list and a now-playing panel with a progress bar and a
 * volume bar. The music controller comes from HostRegistry in onViewCreated, so applyFilter and
 * updatePlayerUi do nothing useful until it is set. Its LiveData drives the UI: a track change
 * stops the progress animator, redraws the panel and rebinds every row, and a finished download
 * replays the matching row through playTrack. While a track plays, a ValueAnimator moves the
 * progress bar, and PlaybackSeekListener stops and restarts it around user drags.
 */
package party.music

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheWriter
import app.ui.binding.PartyMusicListBinding
import com.jaygoo.widget.OnRangeChangedListener
import notification2.HostRegistry
import com.bumptech.glide.Glide
import com.jaygoo.widget.RangeSeekBar
import com.oblavex.partymusic.MusicInfo
import com.zenretix.app.R
import java.io.File
import java.util.regex.Pattern

/**
 * Music view
 */
class PartyMusicFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Minutes wrap at 60, so hours are dropped: 125 gives "02:05" and 3725 also gives "02:05".
         */
        fun formatTime(sec: Int): String {
            return "${if (sec / 60 % 60 >= 10) "" else "0"}${sec / 60 % 60}:${if (sec % 60 >= 10) "" else "0"}${sec % 60}"
        }
    }

    lateinit var binding: PartyMusicListBinding
    var adapter: MusicListAdapter? = null
    var viewModel: MusicController? = null
    // 进度动画
    var progressAnimator: ValueAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyMusicListBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The animator is cancelled first so its update listener stops driving a progress bar whose
     * view is being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelProgressAnimation()
        // 列表适配器一定要解除引用
        binding.recyclerView.adapter = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the rows from the controller's current playlist each time the screen returns,
        // keeping the current search.
        applyFilter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 列表适配器
        adapter = MusicListAdapter()
        // Runs with the keyword at callback time, so an empty list shows the empty-playlist icon
        // and text when there is no search and the no-results ones during a search.
        adapter?.emptyListener = { empty ->
            binding.emptyList.root.visibility = if (empty) View.VISIBLE else View.GONE
            binding.emptyList.icon.setImageResource(if (searchKeyword.isEmpty()) R.drawable.party_music_empty_list else R.drawable.party_music_search_empty)
            binding.emptyList.text.text = if (searchKeyword.isEmpty()) getString(R.string.party_music_list_empty) else getString(R.string.party_music_search_no_fount)
        }
        // 开启搜索框
        binding.etSearch.visibility = View.VISIBLE
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.musicVol.setOnClickListener {
            // Toggles the volume panel, which updatePlayerUi also hides when nothing is current.
            binding.playVolLayout.visibility = if (binding.playVolLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // 音乐控制
        HostRegistry.host?.let {
            viewModel = it.getController()
        }
        // 音量
        val volume = (viewModel?.engine?.audioMixingPublishVolume ?: 0).toFloat()
        // Pushes controller volume changes into the bar; this sets progress with isFromUser false,
        // so onRangeChanged below does not send it back to setVolume.
        viewModel?.volumeLiveData?.observe(viewLifecycleOwner) {
            try {
                binding.seekbar.setProgress(it.toFloat())
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
        viewModel?.currentMusicLiveData?.observe(viewLifecycleOwner) {
            cancelProgressAnimation()
            updatePlayerUi()
            adapter?.notifyDataSetChanged()
        }
        // The pair's first value is matched against each row's onlineFileId, and only the first
        // match is handed back to playTrack.
        viewModel?.downloadResult?.observe(viewLifecycleOwner) { item ->
            val worker = adapter ?: return@observe
            for (hot in worker.items) {
                if (TextUtils.equals(item.first, hot.onlineFileId)) {
                    worker.playTrack(hot)
                    return@observe
                }
            }
        }
        // 设置音量seekbar
        binding.seekbar.setRange(0f, 100f, 1f)
        try {
            binding.seekbar.setProgress(volume)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        binding.seekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                if (isFromUser) {
                    viewModel?.setVolume(leftValue.toInt(), true)
                }
            }
        })
        // 设置搜索
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Stored before filtering because applyFilter, the empty-list callback and row
                // highlighting all read searchKeyword.
                searchKeyword = s.toString()
                applyFilter()
                binding.ivClear.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.ivClear.setOnClickListener {
            // Clearing fires afterTextChanged, which resets the keyword, refilters and hides this
            // button.
            binding.etSearch.text?.clear()
        }
        updatePlayerUi()
    }

    /**
     * 按搜索关键字刷新歌单
     */
    fun applyFilter() {
        // A null playlist counts as empty; with a keyword, titles are matched with a
        // case-sensitive contains and null titles are left out, while row highlighting matches
        // regardless of case.
        val hostViewModel = viewModel ?: return
        val snaps = hostViewModel.playlist ?: emptyList()
        if (!TextUtils.isEmpty(searchKeyword)) {
            val items = mutableListOf<MusicInfo>()
            for (item in snaps) {
                if (item.title?.contains(searchKeyword) == true) {
                    items.add(item)
                }
            }
            adapter?.setData(items)
        } else {
            adapter?.setData(snaps)
        }
    }

    /**
     * 正在播放区域
     */
    fun updatePlayerUi() {
        // With no current track both the panel and the volume layout are hidden; while the current
        // track has status 1 the volume layout is forced visible but is not hidden again for other
        // statuses.
        if (viewModel?.currentMusic == null) {
            binding.playStatus.visibility = View.GONE
            binding.playVolLayout.visibility = View.GONE
            return
        } else {
            binding.playStatus.visibility = View.VISIBLE
            val currentViewModel = viewModel ?: return
            val snaps = currentViewModel.currentMusic
            if (snaps != null && snaps.status == 1) {
                binding.playVolLayout.visibility = View.VISIBLE
            }
            binding.musicTitle.text = snaps?.title
            binding.musicDesc.text = snaps?.artist
            // 更新播放/暂停按钮状态
            val icon = if (snaps != null && snaps.status == 1) {
                R.drawable.party_music_pause
            } else {
                R.drawable.party_music_play
            }
            binding.playIcon.setImageResource(icon)
            // 播放顺序
            binding.musicMode.setOnClickListener {
                val list = currentViewModel
                when (list.repeatMode) {
                    0 -> {
                        Constants.KEY_MUSIC_PLAY_MODE = 1
                        currentViewModel.repeatMode = Constants.KEY_MUSIC_PLAY_MODE
                        applyFilter()
                    }
                    1 -> {
                        Constants.KEY_MUSIC_PLAY_MODE = 0
                        currentViewModel.repeatMode = Constants.KEY_MUSIC_PLAY_MODE
                        applyFilter()
                    }
                }
                val resId = if (currentViewModel.repeatMode == 0) {
                    R.drawable.party_music_play_single
                } else {
                    R.drawable.party_music_mode
                }
                binding.musicMode.setImageResource(resId)
            }
            binding.musicMode.setImageResource(if (currentViewModel.repeatMode == 0) R.drawable.party_music_play_single else R.drawable.party_music_mode)
            // Positions are in milliseconds, so they are divided by 1000 first: 65000 shows
            // "01:05".
            binding.musicProcessCurrent.text = formatTime((viewModel?.getPosition() ?: 0L).toInt() / 1000)
            binding.musicProcessTotal.text = formatTime((viewModel?.getDuration() ?: 0L).toInt() / 1000)
            // 启动进度动画
            if (snaps != null && snaps.status == 1) {
                startProgressAnimation()
            } else {
                cancelProgressAnimation()
            }
            // The range goes from 0 to the duration in milliseconds, so progress and the engine
            // position share one scale; any exception thrown by the seek bar is printed and the
            // rest of the update still runs.
            try {
                binding.musicProcess.setRange(0f, currentViewModel.getDuration().toFloat(), binding.musicProcess.minInterval)
                binding.musicProcess.setProgress(currentViewModel.getPosition().toFloat())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Both listeners are attached again on every update; the play button's listener
            // captures the current track object as it is at this call.
            binding.musicProcess.setOnRangeChangedListener(PlaybackSeekListener(this))
            binding.playIcon.setOnClickListener(PlayPauseClickListener(snaps, this))
        }
    }

    /**
     * 启动进度动画
     */
    fun startProgressAnimation() {
        // Only starts when the duration is positive and past the position, so a finished or
        // unknown track never animates.
        val currentPosition = (viewModel?.getPosition() ?: 0L).toInt()
        val duration = (viewModel?.getDuration() ?: 0L).toInt()
        if (duration > 0 && duration > currentPosition) {
            // 停止之前的动画
            cancelProgressAnimation()
            // 重置进度条
            binding.musicProcess.setRange(0f, duration.toFloat(), binding.musicProcess.minInterval)
            // 创建新的动画
            progressAnimator = ValueAnimator.ofInt(currentPosition, duration)
            progressAnimator?.apply {
                this.duration = (duration - currentPosition).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener(ProgressUpdateListener(this@PartyMusicFragment))
                start()
            }
        }
    }

    /**
     * 取消进度动画
     */
    fun cancelProgressAnimation() {
        // Can be called any number of times; it does nothing when no animator exists.
        progressAnimator?.cancel()
        progressAnimator = null
    }

    /**
     * Rows come from setData in applyFilter, and clicks on the play and delete buttons call back
     * into this adapter and the fragment.
     */
    inner class MusicListAdapter : MusicAdapter(), CacheWriter {

        fun playTrack(track: MusicInfo) {
            // For online tracks the local path is the downloader dir followed directly by the
            // track id; if isDownloaded reports false, the download starts and the list is
            // refreshed so the row shows its loading state, and downloadResult replays the track
            // later.
            if (track.isOnlineMusic) {
                val fs = StringBuilder()
                val file = viewModel?.downloader?.dir
                fs.append(file)
                fs.append(track.id)
                if (viewModel?.downloader?.isDownloaded(fs.toString()) == false) {
                    viewModel?.downloader?.let {
                        it.download(track.songUrl, track.id, fs.toString(), "", HashMap<String, String>())
                    }
                    notifyDataSetChanged()
                    return
                }
            }
            val current = viewModel?.currentMusic
            // A track that is not current but has a non-zero status is reset to 0 so that it
            // starts with play instead of pause or resume.
            if (track.status != 0 && track != current) {
                track.status = 0
            }
            // Status 1 pauses, 2 resumes and restarts the progress animation, and anything else
            // starts the track from the start.
            when (track.status) {
                1 -> {
                    viewModel?.pause()
                    // 停止进度动画
                    cancelProgressAnimation()
                }
                2 -> {
                    viewModel?.resume()
                    // 启动进度动画
                    startProgressAnimation()
                }
                else -> viewModel?.play(track)
            }
            updatePlayerUi()
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holderView = holder as ItemViewHolder
            val item = items[position] as MusicInfo
            val title = holderView.getView(com.zenretix.app.R.id.title) as TextView
            title.text = item.title
            val key = searchKeyword
            val content = title.text
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(key)) {
                // The keyword is quoted so regex characters match literally, and only the first
                // match, in any case, is coloured.
                val pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE)
                val matcher = pattern.matcher(content)
                val spannable = SpannableStringBuilder()
                spannable.append(content)
                if (matcher.find()) {
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    title.text = spannable
                }
            }
            holderView.setText(R.id.author, item.artist ?: "")
            holderView.getView<View>(R.id.play).setOnClickListener(ItemClickListener(this, item))
            // While an online track's URL is pending, the loading view replaces the play button;
            // with no downloader neither is shown.
            if (item.isOnlineMusic) {
                val matcher = viewModel?.downloader
                val uri = item.songUrl
                holderView.setVisible(R.id.play, matcher != null && !matcher.isPending(uri))
                holderView.setVisible(R.id.loading, matcher?.isPending(uri) ?: false)
            } else {
                holderView.setVisible(R.id.play, true)
                holderView.setVisible(R.id.loading, false)
            }
            val playAnim = holderView.getView(R.id.play_on) as ImageView
            // Status 1 rows get the animated indicator, the primary colour and a tinted pause
            // icon; other rows clear the Glide load and the image so recycled views do not keep
            // the animation.
            if (item.status == 1) {
                Glide.with(playAnim).load(R.drawable.party_play_anim).into(playAnim)
                title.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            } else {
                Glide.with(playAnim).clear(playAnim)
                playAnim.setImageResource(0)
                title.setTextColor(Color.WHITE)
            }
            val playImg = holderView.getView(R.id.play) as ImageView
            val resId = if (item.status == 1) {
                R.drawable.party_music_list_pause
            } else {
                R.drawable.party_music_list_play
            }
            playImg.setImageResource(resId)
            if (item.status == 1) {
                playImg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            } else {
                playImg.setColorFilter(null)
            }
            // The delete button is hidden only while the row's status is 1.
            holderView.getView<View>(R.id.delete).visibility =
                if (item.status == 1) View.GONE else View.VISIBLE
            holderView.getView<View>(R.id.delete).setOnClickListener(RemoveItemClickListener(item, this@PartyMusicFragment))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(com.zenretix.app.R.layout.party_music_list_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun writeFile(file: File, from: String, map: Map<*, *>) {
        }

        override fun logEvent(event: String, from: String, to: String) {
        }
    }

    /**
     * Set by the search box's text watcher and read by filtering, the empty-list callback and row
     * highlighting.
     */
    var searchKeyword: String = ""

}
