/*
 * Declares an empty class ChatDefaults with no state or behavior.
 */
package app.chat2

class ChatDefaults
