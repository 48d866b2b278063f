/*
 * Receives the result of an OpenIM history-message load and pushes it into a weakly held
 * SystemViewModel. On success it keeps only messages that carry a custom element, parses each
 * element's data as JSON into a SystemMessage linked back to its source Message, publishes the
 * list and sets loadingState to false. On error it logs, then sets loadingState to true only if
 * the view model shows no messages yet.
 */
package app.chat

import app.files.AppLog
import app.files.JsonUtils
import com.zenretix.nearby.app.im.official.SystemMessage
import com.zenretix.nearby.app.im.official.SystemViewModel
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.AdvancedMessage
import io.openim.android.sdk.models.Message
import java.lang.ref.WeakReference

class SystemMessageLoader : OnBase<AdvancedMessage> {
  /**
   * Must be set before the load finishes; while it is null or its referent is cleared, both
   * callbacks leave the view model untouched.
   */
  var viewModelRef: WeakReference<SystemViewModel>? = null

  override fun onError(i: Int, s: String?) {
    super<OnBase>.onError(i, s)
    AppLog.logMessage("SystemViewModel", "load openIm history messages error,code:$i, msg:$s")
    if (viewModelRef != null && viewModelRef!!.get() != null) {
      if (viewModelRef!!.get()!!.messageList.value != null) {
        val systemMessages = viewModelRef!!.get()!!.messageList.value!!
        // A list that is already filled is kept, and loadingState is not changed.
        if (systemMessages.isNotEmpty()) {
          return
        }
      }
      viewModelRef!!.get()!!.loadingState.setValue(true)
    }
  }

  override fun onSuccess(data: AdvancedMessage?) {
    super<OnBase>.onSuccess(data)
    if (viewModelRef != null && viewModelRef!!.get() != null) {
      val messageList = viewModelRef!!.get()!!.messageList
      val origin = data!!.messageList
      val customMessages = ArrayList<Message>()
      val originIterator: Iterator<*> = origin.iterator()
      while (originIterator.hasNext()) {
        val candidate = originIterator.next()
        // For example, 5 history messages of which 2 have a custom element give a published list
        // of 2.
        if ((candidate as Message).customElem != null) {
          customMessages.add(candidate)
        }
      }
      val systemMessages = ArrayList<SystemMessage>(customMessages.size)
      val customIterator: Iterator<*> = customMessages.iterator()
      while (customIterator.hasNext()) {
        val message = customIterator.next() as Message
        val systemMessage = JsonUtils.gson.fromJson(
          message.customElem.data,
          SystemMessage::class.java
        )
        // Links the parsed object to the Message it came from.
        systemMessage.origin = message
        systemMessages.add(systemMessage)
      }
      // Replaces the whole list rather than appending to it.
      messageList.setValue(systemMessages)
      viewModelRef!!.get()!!.loadingState.setValue(false)
    }
  }
}
