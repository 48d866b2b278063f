/*
 * Lists the device's audio files, and each row can add its song to the party playlist. On view
 * creation it builds the adapter and wires its empty callback to the empty-state view. It then
 * loads songs off the main thread if the audio read permission is granted. Otherwise it logs a
 * request and registers a host listener that loads on state 0, and for other states logs, shows an
 * error and dismisses a parent PlayListFragment. The loader hands results to the adapter, which is
 * dropped in onDestroyView. onResume rebinds rows so the add icons are redrawn from the current
 * playlist.
 */
package party.music

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics.events.EventLoggerHolder
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PartyMusicListBinding
import com.oblavex.partymusic.MusicInfo
import com.zenretix.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notification2.HostRegistry
import org.json.JSONException
import org.json.JSONObject
import com.blankj.utilcode.util.PermissionUtils

class PlayLocalListFragment : Fragment() {
    lateinit var binding: PartyMusicListBinding
    var adapter: LocalMusicAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyMusicListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the field turns a late adapter?.setData from a load that finishes after the view
        // is gone into a no-op.
        binding.recyclerView.adapter = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Rebinding every row rereads the controller's playlist, so each add icon matches it when
        // the screen resumes.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty listener gets true to show the empty-state view with the local empty text, and
        // false to hide it.
        adapter = LocalMusicAdapter().also { it.emptyListener = { b -> binding.emptyList.root.visibility = if (b) View.VISIBLE else View.GONE
            binding.emptyList.text.text = getString(R.string.party_music_list_local_empty)} }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.playVolLayout.visibility = View.GONE
        binding.playStatus.visibility = View.GONE
        // Android 13 (TIRAMISU) and later grant audio access through READ_MEDIA_AUDIO, and older
        // versions through READ_EXTERNAL_STORAGE.
        val perm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE
        if (PermissionUtils.isGranted(perm)) {
            // queryLocalMusic runs on the IO dispatcher and switches to Main itself before it
            // touches the adapter.
            GlobalScope.launch(Dispatchers.IO) { queryLocalMusic() }
        } else {
            EventLoggerHolder.logger.logEvent("authority", JSONObject()
                .safePut("authority", "storage_premission")
                .safePut("action", "authority_request"))
            // The listener receives an int state: DEFAULT_STATE (0) is handled as allowed and
            // loads the songs, and any other value is handled as dismissed.
            HostRegistry.host?.setListener {
                if (it == DEFAULT_STATE) {
                    EventLoggerHolder.logger.logEvent("authority", JSONObject()
                        .safePut("authority", "storage_premission")
                        .safePut("action", "authority_allow"))
                    GlobalScope.launch(Dispatchers.IO) { queryLocalMusic() }
                } else {
                    EventLoggerHolder.logger.logEvent("authority", JSONObject()
                        .safePut("authority", "storage_premission")
                        .safePut("action", "authority_dismiss"))
                    HostRegistry.host?.showMessage("Gain permission error")
                    // dismiss is called only when the parent is a PlayListFragment; under any
                    // other parent the list simply stays empty.
                    if (parentFragment is PlayListFragment) (parentFragment as PlayListFragment).dismiss()
                }
            }
        }
    }

    inner class LocalMusicAdapter : MusicAdapter () {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.party_music_list_local_item,parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder1 : ItemViewHolder = holder as ItemViewHolder
            val item: MusicInfo = items[position] as MusicInfo
            holder1.setText(R.id.title, item.title ?: "")
            holder1.setText(R.id.author, item.artist ?: "")
            val controller = HostRegistry.host?.getController()
            // A new listener is made on every bind so it carries this row's song and holder; with
            // a null controller the tap returns at once.
            val listener = AddMusicClickListener(controller, item, this@PlayLocalListFragment, holder1)
            holder1.getView<View>(R.id.add).setOnClickListener(listener)
            // Queued songs show the compat icon, the same one AddMusicClickListener sets after
            // adding, so a rebind keeps it.
            val imgId = if (controller?.playlist?.contains(item) == true) R.drawable.party_music_add_compat else R.drawable.party_music_add
            (holder1.getView(R.id.add) as ImageView).setImageResource(imgId)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}

/** Puts [value] under [key], printing the error instead of throwing. */
private fun JSONObject.safePut(key: String, value: String): JSONObject {
    try {
        put(key, value)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return this
}
