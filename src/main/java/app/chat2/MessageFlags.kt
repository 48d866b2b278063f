/*
 * Holds an immutable pair: an optional text and an enabled flag.
 */
package app.chat2

class MessageFlags(val text: String?, val enabled: Boolean)
