package app.autoscroll

import java.util.UUID

/**
 * Wraps a list value together with a randomly generated id.
 */
class ListItem<T>(val value: T) {
    /**
     * A fresh random id per instance, so repeated values still get distinct keys.
     */
    val id: String = UUID.randomUUID().toString()
}
