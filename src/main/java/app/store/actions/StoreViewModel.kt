/*
 * Backs the store screen with one StateFlow of PageListState<FrameResource> per item category.
 * Each get method marks its state as loading, calls the matching FrameApi endpoint through
 * requestWithResult, and then stores either the whole item list or an error code and message.
 * Profile cards also carry animation files: getProfileCards either starts a preload for each card
 * or, when a cached file exists, records its path and unzips it on the IO dispatcher. As an
 * ImagePreloader listener, registered in init and removed in onCleared, the view model writes the
 * file path into the matching profile card when a download finishes, or sets hasAnimationLiveData
 * when the finished url is the one picked by selectFrame.
 */
package app.store.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.party.ui2.FrameApi
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.net.ApiHolder
import app.list.track.PageListState
import app.camera.toFullUrl
import kotlinx.coroutines.Dispatchers
import viewmodel.request.BaseViewModel

class StoreViewModel : BaseViewModel(), ImagePreloader.PreloadListener {

    /**
     * The FrameApi instance is built on the first getApi call and reused afterwards, so creating
     * the view model does no network setup.
     */
    private val apiService: Lazy<FrameApi> = lazy {
        ApiHolder.api.create(FrameApi::class.java)
    }

    fun getApi(): FrameApi {
        return apiService.value
    }

    // ============================== Frames ==============================

    val framesState = MutableStateFlow(PageListState<FrameResource>())
    val framesLiveData = MutableLiveData<FrameResource?>()

    // ============================== Room Bubbles ==============================

    val bubblesState = MutableStateFlow(PageListState<FrameResource>())
    val bubblesLiveData = MutableLiveData<FrameResource?>()

    // ============================== Profile Cards ==============================

    val profileCardsState = MutableStateFlow(PageListState<FrameResource>())
    val profileCardsLiveData = MutableLiveData<FrameResource?>()

    // Title
    val titlesState = MutableStateFlow(PageListState<FrameResource>())
    val titlesLiveData = MutableLiveData<FrameResource?>()

    // Room Themes
    val themesState = MutableStateFlow(PageListState<FrameResource>())

    // Room Vehicle
    val vehicleState = MutableStateFlow(PageListState<FrameResource>())
    val vehicleLiveData = MutableLiveData<FrameResource>()

    /**
     * Set by selectFrame to whether a cached file exists for the selected animation, and set to
     * true by onPreloaded once that selected url finishes loading.
     */
    val hasAnimationLiveData = MutableLiveData<Boolean>()

    /**
     * Stays empty until selectFrame runs; onPreloaded compares each finished url against it to
     * choose between updating profile cards and signalling the selected animation.
     */
    var selectedAnimationUrl: String = ""

    // Rings
    val ringsState = MutableStateFlow(PageListState<FrameResource>())
    val ringsLiveData = MutableLiveData<FrameResource?>()

    init {
        // ImagePreloader keeps this registration until onCleared removes it, so preload results
        // reach this view model for its whole lifetime.
        ImagePreloader.addPreloadListener(this)
    }

    /**
     * Handles two cases. A url other than the selected one updates the profile card list and
     * starts unzipping. The selected url only sets hasAnimationLiveData.
     */
    override fun onPreloaded(file: File, url: String) {
        if (selectedAnimationUrl != url) {
            // Only the first card whose full animation url equals url gets the new file_path. For
            // example, with cards [A, B] where only B matches, B is replaced by a copy and A is
            // left as it is. If no card matches, the same items are stored again in a new list.
            profileCardsState.update { old ->
                val newList = old.items.toMutableList()
                val index = newList.indexOfFirst {
                    it.animation_url.toFullUrl() == url
                }
                if (index >= 0) {
                    newList[index] =
                        newList[index].copy(file_path = file.absolutePath)
                }
                old.copy(items = newList)
            }
            // An empty url starts no unzip job, but the card list update above still runs.
            if (url.isNotEmpty())
                viewModelScope.launch(Dispatchers.IO) {
                    UnzipSuitFile(file, this@StoreViewModel, url).run(this)
                }
        } else {
            // This branch leaves profileCardsState unchanged, so the selected item's file_path is
            // not written here.
            hasAnimationLiveData.value = true
        }
    }

    public override fun onCleared() {
        // Drops the registration made in init so the preloader stops calling back into a cleared
        // view model.
        ImagePreloader.removePreloadListener(this)
    }

    fun getFrames() {
        // The state is copied before setLoadingState mutates it, because StateFlow compares by
        // equality and an in-place change of the current value could be treated as no change.
        framesState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getApi().getStoreFrames() },
            { newNewList ->
                framesState.update {
                    // The endpoint returns everything at once, so paging is closed off with
                    // nextPage 0 and hasNext false.
                    it.copy(
                        items = newNewList,
                        loadingState = 0,
                        nextPage = 0,
                        hasNext = false
                    )
                }
            },
            { error ->
                framesState.update {
                    // On failure the previous items stay in place; only the loading flag and the
                    // error pair change, with a null message stored as an empty string.
                    it.copy(
                        loadingState = 0,
                        error = error.code to (error.message ?: "")
                    )
                }
            }
        )
    }

    /**
     * Same load-and-store flow as getFrames, but each returned card's animation is prepared before
     * the list is published.
     */
    fun getProfileCards() {
        profileCardsState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getApi().getStoreProfileCards() },
            { newNewList ->
                newNewList.forEach { resource ->
                    val url = resource.animation_url.toFullUrl()
                    val cachedFile: File? = ImagePreloader.getCachedFile(url)

                    // A missing cache entry and a cache entry whose file is gone from disk are
                    // handled the same way: the card is preloaded again.
                    if (cachedFile == null || !cachedFile.exists()) {
                        viewModelScope.launch(Dispatchers.IO) {
                            PreloadProfileCardImage(resource).run()
                        }
                    } else {
                        // The path is written onto the item before the list is published below, so
                        // observers see it in the first emission.
                        resource.file_path = cachedFile.absolutePath
                        viewModelScope.launch(Dispatchers.IO) {
                            UnzipSuitFile(cachedFile, this@StoreViewModel, url).run(this)
                        }
                    }
                }
                // Cards queued for preload are published without a file_path; onPreloaded fills it
                // in later if the card is still in this list.
                profileCardsState.update {
                    it.copy(
                        items = newNewList,
                        loadingState = 0,
                        nextPage = 0,
                        hasNext = false
                    )
                }
            },
            { error ->
                profileCardsState.update {
                    it.copy(
                        loadingState = 0,
                        error = error.code to (error.message ?: "")
                    )
                }
            }
        )
    }

    /**
     * Same loading, success and error handling as getFrames, against the rings endpoint.
     */
    fun getRings() {
        ringsState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getApi().getStoreRings() },
            { newNewList ->
                ringsState.update {
                    it.copy(
                        items = newNewList,
                        loadingState = 0,
                        nextPage = 0,
                        hasNext = false
                    )
                }
            },
            { error ->
                ringsState.update {
                    it.copy(
                        loadingState = 0,
                        error = error.code to (error.message ?: "")
                    )
                }
            }
        )
    }

    /**
     * Same pattern as getFrames, storing the bubbles endpoint's result in bubblesState.
     */
    fun getRoomBubbles() {
        bubblesState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getApi().getStoreBubbles() },
            { newNewList ->
                bubblesState.update {
                    it.copy(
                        items = newNewList,
                        loadingState = 0,
                        nextPage = 0,
                        hasNext = false
                    )
                }
            },
            { error ->
                bubblesState.update {
                    it.copy(
                        loadingState = 0,
                        error = error.code to (error.message ?: "")
                    )
                }
            }
        )
    }

    /**
     * Room themes are loaded from the party backgrounds endpoint and kept in themesState.
     */
    fun getRoomThemes() {
        themesState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getApi().getStorePartyBackgrounds() },
            { newNewList ->
                themesState.update {
                    it.copy(
                        items = newNewList,
                        loadingState = 0,
                        nextPage = 0,
                        hasNext = false
                    )
                }
            },
            { error ->
                themesState.update {
                    it.copy(
                        loadingState = 0,
                        error = error.code to (error.message ?: "")
                    )
                }
            }
        )
    }

    /**
     * The vehicle list is loaded from the entry effects endpoint, using the same single-page
     * success handling and error handling.
     */
    fun getRoomVehicle() {
        vehicleState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getApi().getStoreEntryEffects() },
            { newNewList ->
                vehicleState.update {
                    it.copy(
                        items = newNewList,
                        loadingState = 0,
                        nextPage = 0,
                        hasNext = false
                    )
                }
            },
            { error ->
                vehicleState.update {
                    it.copy(
                        loadingState = 0,
                        error = error.code to (error.message ?: "")
                    )
                }
            }
        )
    }

    /**
     * Same pattern as the other loaders, writing the titles endpoint's result to titlesState.
     */
    fun getTitles() {
        titlesState.update { it.copy().apply { setLoadingState(true) } }
        requestWithResult(
            { getApi().getStoreTitles() },
            { newNewList ->
                titlesState.update {
                    it.copy(
                        items = newNewList,
                        loadingState = 0,
                        nextPage = 0,
                        hasNext = false
                    )
                }
            },
            { error ->
                titlesState.update {
                    it.copy(
                        loadingState = 0,
                        error = error.code to (error.message ?: "")
                    )
                }
            }
        )
    }

    fun selectFrame(resource: FrameResource) {
        // The raw animation_url is stored without toFullUrl, and onPreloaded later matches this
        // exact string against the finished url.
        selectedAnimationUrl = resource.animation_url
        // Reports false when nothing is cached yet; a later onPreloaded call for the same url sets
        // the value to true.
        hasAnimationLiveData.value = ImagePreloader.getCachedFile(selectedAnimationUrl) != null
    }

}
