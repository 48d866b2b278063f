/*
 * Module contract: JsBridge skips a module whose isEnabled is false and calls attach from
 * onAttach.
 */
package app.jsbridge

interface BridgeModule {
    fun isEnabled(): Boolean
    fun handle()
    fun attach()
}
