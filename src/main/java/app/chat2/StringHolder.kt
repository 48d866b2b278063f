/*
 * Wraps one mutable string that must be assigned before it is read.
 */
package app.chat2

class StringHolder {
    lateinit var value: String
}
