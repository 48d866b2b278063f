/*
 * Shows a dialog fragment for typing party chat text, with a way to insert a mention of a user.
 * When the view is created the edit text takes focus, watchers keep the send button in step with
 * the text, and optional arguments seed the text under "content" and a mentioned user under
 * "mentionUser". A mentioned user is written at the cursor as an @(name:...,id:...) placeholder
 * and then turned into spans by MentionHelper. Text reaches the host through TextChangeListener,
 * which is taken from the attaching context, and the dialog dismisses itself when the soft
 * keyboard closes.
 */
package app.base.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.zenretix.app.R
import app.binding.PartyTextInputBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import app.files.AppLog
import mention.MentionSpanFactory
import mention.MentionTextWatcher
import app.mention.MentionHelper
import app.camera.showToast
import app.party3.RoomClickListener

class PartyTextInputDialog : BaseInjectedFragment(){
    lateinit var binding: PartyTextInputBinding
    /**
     * Set in onAttach only when the host context implements TextChangeListener; otherwise it stays
     * null and text is not forwarded anywhere.
     */
    var listener: TextChangeListener? = null

    val viewModel: PartyChatModel by activityViewModels()
    /**
     * Created in onViewCreated; appendChooseUser reads the cursor index and text state from it, so
     * it has to exist before a mention is inserted.
     */
    lateinit var mentionWatcher: MentionTextWatcher
    companion object {
        const val DEFAULT_STYLE = 0
    }

    override fun isPlainDialog(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TextChangeListener) {
            listener = context
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.InputDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PartyTextInputBinding.inflate(inflater).apply {
        binding = this
    }.root

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard against the host activity so it does not stay open after the dialog
        // goes away.
        KeyboardUtils.hideSoftInput(requireActivity())
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup returns early when the fragment is detached, since the later steps use the
        // binding, the dialog window and the host.
        activity?: return
        if (!isAdded) return
        binding.editText.requestFocus()
        binding.editText.addTextChangedListener(TextVisibilityWatcher(binding.btnSend))
        // Listen for changes in the input box text to update the send button state
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The button is enabled only for non-empty text, so clicks on it arrive only while
                // there is text.
                binding.btnSend.isEnabled = s.isNotEmpty()
                listener?.afterTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        mentionWatcher = MentionTextWatcher(binding.editText, LengthLimitCallback())
        val dataString = arguments?.getString("content", "") ?: ""
        if (dataString.isNotEmpty()) {
            binding.editText.setText(dataString)
        }
        // The argument has to be a serialized UserInfo; any other type or its absence gives null
        // and no mention is added. A null nickname becomes an empty name, which appendChooseUser
        // then ignores.
        val dataObject = arguments?.getSerializable("mentionUser") as? UserInfo
        if (dataObject != null) {
            val name = dataObject.nickname ?: ""
            val id = dataObject.virtual_id
            appendChooseUser(mentionWatcher, name, id)
        }

        // The sheet closes when the keyboard goes away.
        dialog!!.window!!.let { window ->
            KeyboardUtils.registerSoftInputChangedListener(window) { height ->
                if (height == 0) dismissAllowingStateLoss()
            }
        }

        binding.btnSend.setOnClickListener {
            listener?.let {
                binding.editText.text?.let { editable ->
                    if (editable.isNotEmpty()) {
                        it.afterTextChanged(editable)
                    }
                }
            }
            RoomClickListener(this, 1).onClick(it)
        }
    }

    private fun appendChooseUser(watcher: MentionTextWatcher, name: String, id: String) {
        // When the watcher reports a cursor index other than -1 that lies outside an existing
        // mention, charLen spans from that index to the selection end and that range is replaced
        // by the placeholder; an index of 5 with selection end 8 replaces 3 characters.
        val mentionStart = watcher.getCursorIndex()
        val content = watcher.targetView
        var charLen = 0
        if (mentionStart != -1 && !MentionHelper.isCursorInMention(mentionStart, watcher.afterText)
        ) {
            charLen = content.selectionEnd - mentionStart
        }
        val spanFactory = MentionSpanFactory(
            watcher
        )
        try {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                // The watcher is detached while the text is rewritten so the programmatic replace
                // and setText do not reach it, and it is added back afterwards.
                content.removeTextChangedListener(watcher)
                val chooseText = "@(name:$name,id:$id)"
                val beforeTextLength = content.length()
                val selectionEnd = content.selectionEnd
                content.getText()!!.replace(selectionEnd - charLen, selectionEnd, chooseText)
                content.setText(MentionHelper.linkifyMentions(content.getText(), spanFactory))
                val afterTextLength = content.length()
                Log.d(
                    "MentionHelper", "beforeTextLength: " + beforeTextLength
                            + " , afterTextLength: " + afterTextLength + " , selectionEnd: " + selectionEnd
                )
                // setText moves the cursor, so it is placed after the inserted text by shifting
                // the old selection end by the growth in length; a length going from 10 to 30 with
                // selection end 4 puts the cursor at 24.
                content.setSelection(afterTextLength - beforeTextLength + selectionEnd)
                content.addTextChangedListener(watcher)
            }
        } catch (e: Exception) {
            Log.e("MentionHelper", "appendChooseUser", e)
            AppLog.logMessage("MentionHelper", "appendChooseUser ==> " + e.message)
        }
        // A space is appended on every call, even when the name or id was empty and nothing was
        // inserted.
        content.append(" ")
    }

    /**
     * Implemented by the host to receive the edit text after each change and again when send is
     * pressed.
     */
    interface TextChangeListener {
        fun afterTextChanged(editable: Editable)
    }

    class LengthLimitCallback : MentionTextWatcher.MentionListener {
        override fun onMentionSelected(uid: String?) {
            // Shows a toast only for an id of 300 characters or more; the mention itself is not
            // blocked.
            if (uid != null && uid.length >= 300) {
                showToast("Content exceeds maximum length")
            }
        }
    }
}
