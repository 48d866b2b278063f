/*
 * Builds list keys from position and message id; for example, index 3 with id "m1" gives "3_m1".
 */
package app.search.ui

import com.hyphenate.chat.EMMessage

val MessageKeyFactory: (index: Int, value: EMMessage) -> String =
  { index: Int, value: EMMessage ->
    "${index}_${value.msgId}"
}
