/*
 * Loads the user's owned bag items for each category (frames, bubbles, titles, profile cards,
 * rings, room themes, entry effects) into separate paged StateFlows, and toggles whether an item
 * is worn. Each loader marks its state as loading, then passes request, success and error lambdas
 * to requestWithResult. Profile cards also need local animation files: cached ones are unzipped
 * straight away, and missing ones are downloaded. The ViewModel registers as an ImagePreloader
 * listener for its whole life, so finished downloads come back through onPreloaded and patch the
 * file path into profileCardsState.
 */
package app.store.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.camera.toFullUrl
import app.list.track.PageListState
import app.net.ApiHolder
import app.party.ui2.FrameApi
import app.party3.PartyApi
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader
import imageloader.ImagePreloader.PreloadListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import viewmodel.request.BaseViewModel

class BagViewModel : BaseViewModel(), PreloadListener {

    /**
     * Created on the first call to getRepository, not when the ViewModel is built.
     */
    private val repository: Lazy<FrameApi> = lazy { ApiHolder.api.create(FrameApi::class.java) }

    val storeService: Lazy<PartyApi> = lazy { ApiHolder.api.create(PartyApi::class.java) }

    // 房间主题
    val themesState = MutableStateFlow(PageListState<FrameResource>())

    val ringsState = MutableStateFlow(PageListState<FrameResource>())

    //进场特效
    val vehiclesState = MutableStateFlow(PageListState<FrameResource>())

    //房间气泡
    val bubblesState = MutableStateFlow(PageListState<FrameResource>())

    val profileCardsState = MutableStateFlow(PageListState<FrameResource>())

    /**
     * Set to true when a finished preload's url equals animationUrl.
     */
    val unchangedSignal = MutableLiveData<Boolean>()

    val framesState = MutableStateFlow(PageListState<FrameResource>())

    val titlesState = MutableStateFlow(PageListState<FrameResource>())

    /**
     * Compared with each finished preload url in onPreloaded to pick between patching the card
     * list and signalling no change.
     */
    var animationUrl: String =  ""

    init {
        // Registering here lets preloads started by getBagProfileCards report back; onCleared
        // removes it so the preloader stops holding this ViewModel.
        ImagePreloader.addPreloadListener(this)
    }

    override fun onCleared() {
        ImagePreloader.removePreloadListener(this)
    }


    fun getRepository(): FrameApi {
        return repository.value
    }

    /**
     * The new state is the inverse of the current flag, e.g. is_wearing true gives targetState
     * false, a take-off request. ApplyFrameAction runs only on success and gets the list position
     * so the matching row can be updated.
     */
    fun toggleWearing(position: Int, resource: FrameResource) {
        val targetState = !resource.is_wearing
        requestWithResult({ dressResourceCoroutine(targetState, this, resource) }, {
            ApplyFrameAction(position, this, targetState, resource).invoke()
        })
    }

    val frameResult = MutableLiveData<FrameResource>()
    val frameChanges = MutableLiveData<FrameResource>()

    fun getBagFrames() {
        // Loading is set on a copy, leaving the previous state object untouched.
        framesState.update { it.copy().apply { setLoadingState(true) } }
        // Success replaces the items with the response and keeps the old error; failure keeps the
        // current items and stores the code with the message, or an empty string if it has none.
        requestWithResult(
            { getRepository().getUserFrames() },
            { framesState.update { state -> state.copy(it, 0, state.error, 0, false) } },
            { error -> framesState.update { it.copy(it.items, 0, Pair(error.code, error.message ?: "")) } })
    }

    fun getBagRoomBubbles() {
        bubblesState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getRepository().getUserBubbles() },
            { bubblesState.update { state -> state.copy(it, 0, state.error, 0, false) } },
            { error -> bubblesState.update { it.copy(it.items, 0, Pair(error.code, error.message ?: "")) } })
    }

    fun getBagTitles() {
        titlesState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getRepository().getUserTitles() },
            { titlesState.update { state -> state.copy(it, 0, state.error, 0, false) } },
            { error -> titlesState.update { it.copy(it.items, 0, Pair(error.code, error.message ?: "")) } })
    }

    fun getBagProfileCards() {
        profileCardsState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getRepository().getUserProfileCards() },
            {
                it.forEach { prof ->
                    val resourceDir = ImagePreloader.getCachedFile(prof.animation_url.toFullUrl())
                    // A cached file means no download: the path is set on the item in place and
                    // unzipping runs on the IO dispatcher.
                    if (resourceDir != null && resourceDir.exists()) {
                        prof.file_path = resourceDir.absolutePath
                        val url = prof.animation_url.toFullUrl()
                        viewModelScope.launch(Dispatchers.IO) {
                            unzipFile(resourceDir, this@BagViewModel, url)
                        }
                    } else {
                        // Not cached yet: download it in the background
                        viewModelScope.launch(Dispatchers.IO) {
                            // The download result is not awaited here; the card keeps no file path
                            // until a preload callback fills it in.
                            PreloadBagCardImage(prof).run()
                        }
                    }
                }
                // The list is published right after the jobs are launched, before any unzip or
                // download finishes.
                profileCardsState.update { item -> item.copy(it, 0, item.error, 0, false) }
            },
            { error -> profileCardsState.update { it.copy(it.items, 0, Pair(error.code, error.message ?: "")) } })
    }

    fun getBagRings() {
        ringsState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getRepository().getUserRings() },
            { ringsState.update { state -> state.copy(it, 0, state.error, 0, false) } },
            { error -> ringsState.update { it.copy(it.items, 0, Pair(error.code, error.message ?: "")) } })
    }

    fun getBagRoomThemes() {
        themesState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getRepository().getUserPartyBackgrounds() },
            {
                val result = it.toMutableList()
                // Puts a default theme first, so three themes from the server become a list of
                // four with Default at position 0.
                result.add(0, FrameResource("Default"))
                themesState.update { table ->
                    table.copy(result, 0, table.error, 0, false)
                }
            },
            { error -> themesState.update { it.copy(it.items, 0, Pair(error.code, error.message ?: "")) } })
    }

    fun getBagRoomVehicles() {
        vehiclesState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getRepository().getUserEntryEffects() },
            { vehiclesState.update { table -> table.copy(it, 0, table.error, 0, false) } },
            { error -> vehiclesState.update { it.copy(it.items, 0, Pair(error.code, error.message ?: "")) } })
    }

    override fun onPreloaded(file: File, url: String) {
        if (animationUrl != url) {
            profileCardsState.update { table ->
                val result = table.items.toMutableList()
                // Matches by full animation url. If no card matches, the index is -1 and the list
                // is emitted unchanged.
                val index = result.indexOfFirst { it.animation_url.toFullUrl() == url }
                if (index >= 0) {
                    // Replaces the item with a copy, so the updated flow holds a new object
                    // instead of a mutated one.
                    result[index] =  result[index].copy(file_path = file.absolutePath)
                }
                table.copy(items = result)
            }
            if (url.isNotEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {
                    unzipFile(file, this@BagViewModel, url)
                }
            }
        } else {
            // LiveData value assignment must happen on the main thread, so this branch relies on
            // the callback arriving there.
            unchangedSignal.value = true
        }
    }


}
