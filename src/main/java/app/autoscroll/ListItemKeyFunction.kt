package app.autoscroll

/**
 * A key function to generate a key for a list-item using its ID.
 */
val ListItemKeyFunction = { _: Int, item: ListItem<*> -> item.id }
