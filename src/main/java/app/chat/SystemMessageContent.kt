/*
 * Wraps a SystemMessage so that invoking the object composes MessageItem for it.
 */
package app.chat

import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.im.official.SystemMessage

class SystemMessageContent(val message: SystemMessage, flags: Int) {
  @Composable
  operator fun invoke() {
    MessageItem(message)
  }
}
