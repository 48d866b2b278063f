/*
 * Shared do-nothing callback, the default for GiftPanel's onMPackageClick.
 */
package app.benefit

object NoopAction : () -> Unit {
    override fun invoke(){
        // 默认空实现
    }
}
