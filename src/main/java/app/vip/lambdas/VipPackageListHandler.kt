/*
 * Handles a successful VIP package response by storing the user's VIP info on the view model and,
 * when active, in UserSession. It then publishes the products to GooglePaymentManager and requests
 * their subscription details. It fills display fields for each product whose price parses as a
 * number, and swaps the visible items into the package-list state with a compare-and-set loop.
 * Finally, a selected index other than -1 sets purchasing to true.
 */
package app.vip.lambdas

import app.dialogs.firstrecharge.GooglePaymentManager
import app.dialogs.firstrecharge.NoOpPaymentListenerB
import app.login2.UserSession
import com.zenretix.nearby.app.vip.entity.VIPPackageListResult
import com.zenretix.nearby.app.vip.entity.VIPPackageResult
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel

/**
 * VIP包列表成功handle器：处理VIPPackageListResult，
 * 补全VIPPackageResult的价格信息，并更新UserSession与列表状态。
 */
internal class VipPackageListHandler(
    private val viewModel: VIPViewModel
) : (VIPPackageListResult) -> Unit {
    override fun invoke(newList: VIPPackageListResult) {
        val visibleList = ArrayList<VIPPackageResult>()
        
        val userVip = newList.user_vip
        viewModel.userVip = userVip
        
        // isVip receives the active flag, which is null when user_vip or is_active_vip is missing.
        val activeVip = viewModel.isVip
        val isActiveVip = newList.user_vip?.is_active_vip
        activeVip.value = isActiveVip
        
        // Only a true flag is copied into UserSession; false or null leaves the session as it was.
        if (activeVip.value == true) {
            // 同步更新UserSession中的VIP状态
            val userVipObj = UserSession.userInfo.user_vip
            userVipObj?.is_active_vip = true
        }
        
        val vipList = newList.products
        // With null or empty products, neither the list state nor purchasing is touched, so the
        // loading state stays as it was.
        if (vipList != null && vipList.isNotEmpty()) {
            GooglePaymentManager.vipPackages.value = vipList
            
            val productIds = vipList.map { it.product_id }
            GooglePaymentManager.querySkuDetails(productIds, "subs", NoOpPaymentListenerB())

            for ((index, item) in vipList.withIndex()) {
                // Products whose price does not parse as a float get no display fields and are
                // left out of the visible list.
                val price = item.price.toFloatOrNull()
                
                if (price != null) {
                    item.price_with_symbol = "₱${item.price}"
                    
                    // Position sets the duration and divisor: index 0 is one week, so price 49
                    // gives ₱7.00 /day; index 1 divides by 30, index 2 by 90, and later indexes
                    // get no duration.
                    when (index) {
                        0 -> {
                            item.original_price = ""
                            item.effective_duration = "1 Week"
                            item.daily_price = "₱${String.format("%.2f", price / 7).let { "$it /day" }}"
                        }
                        1 -> {
                            item.original_price = "₱356"
                            item.effective_duration = "1 Month"
                            item.daily_price = "₱${String.format("%.2f", price / 30).let { "$it /day" }}"
                        }
                        2 -> {
                            item.original_price = "₱1068"
                            item.effective_duration = "3 Months"
                            item.daily_price = "₱${String.format("%.2f", price / 90).let { "$it /day" }}"
                        }
                    }

                    if (item.is_show) {
                        // Inserting at the front reverses the order, so shown products A, B, C
                        // become C, B, A.
                        visibleList.add(0, item)
                    }
                }
            }

            // 更新列表状态
            while (true) {
                val current = viewModel.packages.value
                val updated = current.copy(
                    items = visibleList,
                    loadingState = 0,
                    nextPage = 0,
                    hasNext = false
                )
                if (viewModel.packages.compareAndSet(current, updated)) {
                    break
                }
            }
            if (viewModel.selectedIndex != -1) {
                viewModel.purchasing.value = true
            }
        }
    }
}
