/*
 * Receives the result of an OpenIM single-conversation lookup and passes a success on to
 * ConversationHelper, while a failure is only logged. The companion and a top-level function both
 * read one boolean setting. NullPointersCheckTypeSystem holds only companion helpers that check
 * arguments, state, nulls and indexes, each throwing the matching standard exception. The index
 * checks build their messages through private formatters before throwing.
 */
package app.chat

import app.config2.SettingsReader
import app.files.AppLog
import com.google.common.base.Strings
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.ConversationInfo

class ConversationFetchCallback : OnBase<ConversationInfo> {

    override fun onSuccess(data: ConversationInfo?) {
        super.onSuccess(data)
        // ConversationHelper keeps its previous value when this result is null or has no latest
        // message.
        ConversationHelper.setCurrentConversation(data)

    }

    override fun onError(code: Int, error: String?) {
        super.onError(code, error)
        // Uses the same log tag as ConversationHelper's deferral message, so both show up
        // together.
        AppLog.logAt("OpenIMHelper", arrayOf("on error: $code $error"), 2)

    }

    companion object {
        fun isCouplesEnabled(): Boolean {
            return SettingsReader.getBoolean("enablecouples", false)
        }
    }
}

/**
 * Top-level shortcut to the same setting, which is false when unset.
 */
fun isCoupleEnabled(): Boolean = ConversationFetchCallback.isCouplesEnabled()

abstract class NullPointersCheckTypeSystem {

    companion object {
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * lenientFormat fills %s placeholders with p1, and appends it in square brackets if the
         * template has no placeholder.
         */
        fun checkArgument(
            b: Boolean,
            errorMessageTemplate: String,
            p1: Long
        ) {
            if (!b) {
                throw IllegalArgumentException(
                    Strings.lenientFormat(
                        errorMessageTemplate,
                        p1
                    )
                )
            }
        }

        fun checkNotNullWithMessage(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        fun checkStateWithMessage(expression: Boolean, errorMessage: String) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        /**
         * Example: start 2, end 1, size 5 passes the bounds checks but fails end < start, so the
         * message is "end index (1) must not be less than start index (2)".
         */
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(badPositionIndexes(start, end, size))
            }
        }

        private fun badPositionIndexes(start: Int, end: Int, size: Int): String {
            if (start < 0 || start > size) {
                return badPositionIndex(start, size, "start index")
            }
            return if (end < 0 || end > size) {
                badPositionIndex(end, size, "end index")
            } else {
                Strings.lenientFormat(
                    "end index (%s) must not be less than start index (%s)",
                    end,
                    start
                )
            }
        }

        /**
         * A position may equal size, so for size 3 the indexes 0 to 3 all pass.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        /**
         * An element index must be below size, so index 5 with size 5 fails with "index (5) must
         * be less than size (5)".
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(badElementIndex(index, size, "index"))
            }
        }

        private fun badElementIndex(index: Int, size: Int, desc: String): String {
            return if (index < 0) {
                Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                Strings.lenientFormat("%s (%s) must be less than size (%s)", desc, index, size)
            }
        }

        /**
         * A negative index is reported before size is checked, and a negative size throws
         * IllegalArgumentException instead of returning a message.
         */
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }
}
