/*
 * Drives login and registration: Google sign-in through CredentialManager, Facebook token
 * handling, SMS codes, FCM token upload, and the registration steps that post profile data to
 * userService.initializeUser. Requests go through BaseViewModel's request and requestWithResult,
 * and their results update UserSession and the LiveData or Compose state that screens read. On the
 * Google path, startGoogleSignIn's callback either parses the ID token and passes it to
 * handleGoogleCredential, or logs the error, reports it, and retries or opens GoogleLoginFragment.
 * One CancellationSignal is shared by every sign-in attempt and is cancelled when a LoginEvent
 * arrives over EventBus. Registration requests send the login_type stored in KvStore, or -1 when
 * none is stored.
 */
package com.zenretix.nearby.app.login.viewmodels

import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.compose.runtime.MutableIntState
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.login.viewmodel.BlockAccountErrorRunnable
import app.login.viewmodel.CancellationListener
import app.login.viewmodel.FetchFacebookUserDataAction
import app.login.viewmodel.GoogleLoginAction
import com.facebook.AccessToken
import app.login.viewmodel.LoginFailureCallback
import app.login.viewmodel.LoginSuccessCallback
import app.login.viewmodel.SendFcmTokenCoroutine
import app.login.viewmodel.SendFcmTokenUploadCoroutine
import app.login2.GoogleLoginFragment
import app.login2.UserService
import app.login2.UserSession
import app.home.NimiApi
import app.camera.showToast
import app.config2.SettingsReader
import app.di.AppState
import app.executor.AppExecutors
import app.files.AppLog
import app.files.DialogUtils
import app.files.KvStore
import analyse.EventBuilder
import com.zenretix.nearby.app.login.entity.GetSmsCode
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.login.entity.UserInfo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.login.viewmodel.DeleteUserPhotoAction
import app.login.viewmodel.DeleteUserPhotoCallback
import app.login.viewmodel.FetchInterestsAction
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.zenretix.nearby.network.IResult
import kotlinx.coroutines.launch
import viewmodel.request.BaseViewModel

/**
 * The view model for the login process.
 */
class LoginViewModel(
    val userService: UserService,
    val homeService: NimiApi
) : BaseViewModel() {

    /**
     * Set while a finishRegister request is in flight and cleared in both its result and error
     * paths, so duplicate calls are dropped until the first one settles.
     */
    var isFinishingRegister = false

    val messageLiveData = MutableLiveData<Any>()
    val loginInfoLiveData = MutableLiveData<LoginInfo>()
    /**
     * Written by updateRegistrationInfo on every success, and by finishRegister only when its
     * caller asks for it.
     */
    val userInfoLiveData = MutableLiveData<UserInfo>()
    // Compose state, so the tags step shows the tags once they are fetched.
    var newUserTagEvent by mutableStateOf<List<NewUserTag>>(listOf())
    val refreshedUserInfoLiveData = MutableLiveData<UserInfo>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Created once for the view model's life and passed to every getCredentialAsync call, so
     * cancelling it on a LoginEvent affects whichever attempt is running.
     */
    val cancellationSignal = CancellationSignal()

    init {
        // Registration is needed for loginSuccessEvent to receive LoginEvent posts, and it is
        // paired with the unregister in onCleared.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs when a LoginEvent is posted on the default EventBus. It cancels the shared signal, so
     * the Credential Manager request that signal was passed to is cancelled.
     */
    @Subscribe
    fun loginSuccessEvent(event: LoginEvent) {
        cancellationSignal.cancel()
    }

    fun finishRegister(updateUserInfoLiveData: Boolean) {
        // A progress value of 99 is the value this method itself sends, so a user already at that
        // step, or a call made while one is pending, sends nothing.
        if (UserSession.userInfo.init_progress == 99 || isFinishingRegister) return
        isFinishingRegister = true
        requestWithResult(
            block = {
                KvStore.ensureInitialized()
                userService.initializeUser(
                    mapOf(
                        "progress" to 99,
                        "login_type" to KvStore.store.getInt(
                            "login_type",
                            -1
                        )
                    )
                )
            },
            resultBlock = { userInfo ->
                isFinishingRegister = false
                UserSession.updateUserInfo(userInfo)
                if (updateUserInfoLiveData) {
                    userInfoLiveData.value = userInfo
                }
            },
            onError = {
                isFinishingRegister = false
            }
        )
    }

    fun sendFcmToken() {
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch { SendFcmTokenCoroutine(this@LoginViewModel).invokeSuspend() }
    }

    @Suppress("UNCHECKED_CAST")
    fun uploadFcmToken(fcmToken: String) {
        // The coroutine's result is cast unchecked to IResult<Any?> so it fits the generic request
        // helper.
        request(block = { SendFcmTokenUploadCoroutine(this, fcmToken).invokeSuspend() as IResult<Any?> })
    }

    /**
     * Asks for the login code of the number PhoneLoginActivity kept in the session; [onDone] runs
     * when the request has finished, whatever its result.
     */
    fun getSmsCode(onDone: () -> Unit) {
        request(
            action = onDone,
            block = { userService.getSmsCode(GetSmsCode(UserSession.lastLoginHint, UserSession.pendingToken)) },
            onError = { onDone() }
        )
    }

    /**
     * Deletes a photo of the registration; on success its slot (the image_id) gets an empty image.
     */
    fun deleteUserPhoto(profileImage: ProfileImage, onSuccess: (Int, ProfileImage) -> Unit) {
        // The image_id is narrowed from Long to Int with toInt before it is handed to the callback
        // as the slot index.
        requestWithResult(
            { DeleteUserPhotoAction(this, profileImage).invokeSuspend() },
            DeleteUserPhotoCallback(profileImage.image_id.toInt(), ProfileImage(), onSuccess)
        )
    }

    /**
     * Suspends, so it must be called from a coroutine, for example one the tags screen launches.
     */
    suspend fun getNewUserTags() = FetchInterestsAction(this).invokeSuspend()

    fun handleFbOAuthResponse(accessToken: AccessToken) {
        FetchFacebookUserDataAction(accessToken, this).invokeSuspend()
    }

    fun startGoogleSignIn(
        isAutoClick: Boolean,
        onFailure: ((GetCredentialException) -> Unit)?,
        serverAutoLogin: Boolean,
        googleLoginFragment: GoogleLoginFragment?
    ) {
        // With no current base activity, it returns before sending any event or calling onFailure.
        val activity = AppState.getCurrentBaseActivity() ?: return

        // A page-view event is tracked for every attempt, including the automatic retry made from
        // onError.
        val pvEvent = EventBuilder("pv")
        pvEvent.setPageName("login")
        pvEvent.setPageElement("googleaccount")
        try {
            pvEvent.properties.put("campaign", "register")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pvEvent.track()

        // An automatic attempt uses GetGoogleIdOption with auto-select, filtered to authorized
        // accounts when serverAutoLogin is true. A click uses the Sign in with Google button
        // option instead.
        val googleIdOption: CredentialOption = if (isAutoClick) {
            GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(serverAutoLogin)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setAutoSelectEnabled(true)
                .build()
        } else {
            GetSignInWithGoogleOption.Builder("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").build()
        }
        val requestBundle = GetCredentialRequest(listOf(googleIdOption))

        // Each call sets the listener again on the shared signal, replacing the one set by an
        // earlier attempt.
        cancellationSignal.setOnCancelListener(CancellationListener())

        val callback = object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
            override fun onError(e: GetCredentialException) {
                AppLog.logAt("LoginViewModel", arrayOf("Error getting (or preparing) credential: ${e.message}"), 2)

                // Only a cancellation counts as a cancel, both for the click event and for skipping
                // the fallback.
                val isCanceled = e is GetCredentialCancellationException
                // Only a user cancellation also logs a "click" event with type "cancel"; other
                // errors skip it.
                if (isCanceled) {
                    EventBuilder("click").apply {
                        setPageName("login")
                        setPageElement("googleaccount")
                        try {
                            properties.put("campaign", "register")
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        putString("type", "cancel")
                        track()
                    }
                }

                // A third_party_fail login event is tracked for every error, cancellation
                // included, with the exception message as the code (which may be null).
                EventBuilder("login").apply {
                    putString("action", "third_party_fail")
                    putString("type", "GO")
                    putString("code", e.message)
                    putString("login_type", if (isAutoClick) "auto" else "click")
                    track()
                }

                // onFailure runs for every error, before the retry or fallback decision below.
                onFailure?.invoke(e)

                // An auto attempt failing with no credential retries sign-in while the setting
                // allows it, defaulting to true, instead of showing the dialog.
                if (isAutoClick && e is NoCredentialException && SettingsReader.getBoolean(
                        "google_login.autoClickGoogleButton",
                        true
                    )
                ) {
                    // The retry passes serverAutoLogin as the new isAutoClick and false as
                    // serverAutoLogin. If serverAutoLogin was true, the retry is another auto
                    // attempt without account filtering; if false, it uses the button option.
                    startGoogleSignIn(serverAutoLogin, onFailure, false, googleLoginFragment)
                } else if (!isCanceled) {
                    // Without a fragment, a new GoogleLoginFragment is shown with
                    // googleSignInStarted already set; a fragment passed in restarts its own
                    // sign-in instead.
                    if (googleLoginFragment == null) {
                        GoogleLoginFragment().apply {
                            googleSignInStarted = true
                        }.also {
                            DialogUtils.showDialogSafely(activity, it)
                        }
                    } else {
                        googleLoginFragment.startGoogleSignIn()
                    }
                }
            }

            override fun onResult(result: GetCredentialResponse) {
                val credential = result.credential

                if (credential is CustomCredential) {
                    // Only the Google ID token credential type is handled; any other custom type
                    // is just logged below.
                    if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" == credential.type) {
                        val data = credential.data
                        val idToken: String
                        val displayName: String?
                        // Reads the Google ID token fields; a missing or empty id or token is rejected
                        try {
                            // getString returns null for absent keys, so each field here may be
                            // null until the checks further down.
                            val id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
                            val token = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                            displayName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                            val familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                            val givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
                            // From API 33 the untyped getParcelable is deprecated, so the newer
                            // path passes the class.
                            val profilePictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri::class.java)
                            } else {
                                data.getParcelable<Uri>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
                            }
                            val phoneNumber = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                            // These !! checks throw NullPointerException when the id or token is
                            // missing, which the catch below turns into a parsing exception.
                            id!!
                            token!!
                            val bundle = Bundle()
                            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", id)
                            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", token)
                            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName)
                            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME", familyName)
                            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", givenName)
                            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER", phoneNumber)
                            bundle.putParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", profilePictureUri)
                            // A present but empty id or token fails require with
                            // IllegalArgumentException, which the catch below also turns into a
                            // parsing exception.
                            require(id.isNotEmpty()) { "id should not be empty" }
                            require(token.isNotEmpty()) { "idToken should not be empty" }
                            idToken = token
                        } catch (e: Exception) {
                            // Missing values (from !!) and empty ones (from require) are rethrown
                            // from onResult as GoogleIdTokenParsingException; they never reach
                            // onError, so no failure event, onFailure or fallback dialog follows.
                            throw GoogleIdTokenParsingException(e)
                        }

                        // The success event is tracked only after parsing succeeds, so it never
                        // appears for a rejected token.
                        EventBuilder("login").apply {
                            putString("action", "third_party_success")
                            putString("type", "GO")
                            putString("login_type", if (isAutoClick) "auto" else "click")
                            track()
                        }

                        // The ID token goes to the server login, with a missing display name sent
                        // as an empty string and googleCredentialUsedForDisplay set to true.
                        handleGoogleCredential(
                            idToken, displayName ?: "", true, isAutoClick
                        )
                    } else {
                        // Unexpected credential types are only logged: no event, no onFailure and
                        // no fallback dialog follow.
                        AppLog.logAt("LoginViewModel", arrayOf("Unexpected of customCredential type: ${credential.type}"), 2)
                    }
                } else {
                    AppLog.logAt("LoginViewModel", arrayOf("Unexpected type of credential: $credential"), 2)
                }
            }
        }

        // With no provider, CredentialManager reports the error through the normal failure path,
        // so logging, events and fallback still apply. The callback is given
        // AppExecutors.backgroundPool as its executor, so its code, including the fallback dialog,
        // is started from that pool.
        CredentialManager.create(activity).getCredentialAsync(
            activity,
            requestBundle,
            cancellationSignal,
            AppExecutors.backgroundPool,
            callback
        )
    }

    /**
     * code carries the Google ID token. Success and failure are handled by LoginSuccessCallback
     * and LoginFailureCallback, which both receive the same flags.
     */
    fun handleGoogleCredential(
        code: String,
        displayName: String,
        googleCredentialUsedForDisplay: Boolean,
        fromAutoOneTap: Boolean
    ) {
        requestWithResult(
            { GoogleLoginAction(this, googleCredentialUsedForDisplay, code).invokeSuspend() },
            LoginSuccessCallback(
                this,
                displayName,
                googleCredentialUsedForDisplay,
                fromAutoOneTap
            ),
            LoginFailureCallback(
                googleCredentialUsedForDisplay,
                fromAutoOneTap
            )
        )
    }

    fun updatePicInfo(imageId: Int, id: Long, url: String, state: MutableIntState, scene: String, onPhotoAdd: (Int, ProfileImage) -> Unit) {
        requestWithResult(
            block = {
                val imageInfos = mutableListOf<Map<String, Any>>()
                imageInfos.add(mapOf("image_id" to if (id != -1L && imageId != 0) id else imageId, "file_id" to url))
                KvStore.ensureInitialized()
                userService.initializeUser(
                    mapOf(
                        "progress" to 5,
                        "profile_images" to imageInfos,
                        "login_type" to KvStore.store.getInt(
                            "login_type",
                            -1
                        )
                    )
                )
            },
            resultBlock = { userInfo ->
                UserSession.updateUserInfo(userInfo)
                state.intValue = 2
                val profileImage = userInfo.profile_images?.find { it.file_id == url } ?: ProfileImage(imageId.toLong(), url)
                onPhotoAdd(imageId, profileImage)
                if (scene == "nearby_guest") {
                    // The nearby_guest scene also tells the main activity and finishes
                    // registration without posting to userInfoLiveData.
                    AppState.getMainActivity()?.onGuestPhotoUploaded()
                    finishRegister(false)
                }
                EventBuilder("photo").putString("action", "upload_photo_success")
                    .apply {
                        // Slot 0 is reported as the avatar and every other slot as a photo; an
                        // empty scene is reported as "register".
                        putString("type", if (imageId == 0) "avatar" else "photo")
                        putString("source", scene.takeIf { it.isNotEmpty() } ?: "register")
                        track()
                    }
            },
            onError = { errorMessage ->
                val errorCode = errorMessage.code
                if (errorCode != -1051) {
                    errorMessage.message?.let { showToast(it) }
                }
                state.intValue = 2
                EventBuilder("photo")
                    .apply {
                        putString("action", "upload_photo_fail")
                        putString("type", if (imageId == 0) "avatar" else "photo")
                        putString("source", scene.takeIf { it.isNotEmpty() } ?: "register")
                        putInt(errorCode, "reason")
                        track()
                    }
            }
        )
    }

    /**
     * Cleared only in onError, so after a successful update every later call returns at once
     * without a request.
     */
    var isUpdatingRegistration = false
    fun updateRegistrationInfo(map: Map<String, Any>) {
        if (isUpdatingRegistration) return
        // The caller's map is copied, so adding login_type never changes it; the stored login_type
        // replaces any value the caller put under that key.
        val requestMap = map.toMutableMap()
        KvStore.ensureInitialized()
        requestMap["login_type"] = KvStore.store.getInt(
            "login_type",
            -1
        )
        // The flag is set only after the request map is built, just before the request starts.
        isUpdatingRegistration = true
        requestWithResult(
            block = {
                userService.initializeUser(requestMap)
            },
            resultBlock = { userInfo ->
                UserSession.updateUserInfo(userInfo)
                userInfoLiveData.value = userInfo
            },
            onError = { errorMessage ->
                isUpdatingRegistration = false
                if (errorMessage.code == -11104) {
                    val scope = viewModelScope
                    // Error code -11104 schedules BlockAccountErrorRunnable on the main looper
                    // after 2000 ms, and hands it the view model's scope together with the error.
                    Handler(Looper.getMainLooper()).postDelayed(BlockAccountErrorRunnable(scope, errorMessage), 2000L)
                }
            }
        )
    }

    /**
     * An empty marker posted over EventBus; when one arrives, loginSuccessEvent cancels the shared
     * sign-in signal.
     */
    class LoginEvent
}
