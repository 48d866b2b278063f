/*
 * Shows a fixed list of settlement users in a RecyclerView, one item_red_packet_rain_result row
 * per item. Each bind writes the nickname, installs a SettlementClickListener for that row's item
 * and formats the coin count through ResourceFormatter.
 */
package party.message.support

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.SettlementUserInfo
import android.view.View

/**
 * 结算适配器类，继承自RecyclerView.Adapter，用于展示结算用户信息列表
 */
class SettlementAdapter(val items: List<SettlementUserInfo>) : RecyclerView.Adapter<SettlementAdapter.ViewHolder>() {

    // 实现RecyclerView.Adapter的抽象方法之一，返回列表项的数量
    override fun getItemCount(): Int {
        // The adapter keeps the list reference it was given, so the row count follows that list's
        // current size.
        return items.size
    }

    // 实现RecyclerView.Adapter的抽象方法之一，用于绑定数据到列表项的ViewHolder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null user_info leaves the name empty and makes the listener do nothing; each rebind of
        // a recycled holder replaces the previous listener with one for the new item.
        val item = items[position]
        // 设置列表项的用户名
        holder.nameView.text = item.user_info?.nickname
        // 为用户名设置点击监听器，用于处理用户点击事件
        holder.nameView.setOnClickListener(SettlementClickListener(item))

        // 设置列表项的硬币数
        holder.coinsView.text =  ResourceFormatter.format(R.string.party_rad_packet_rain_result_item, item.coins)
    }

    // 实现RecyclerView.Adapter的抽象方法之一，用于创建列表项的ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 加载列表项布局
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_red_packet_rain_result, parent, false)
        // 创建并返回ViewHolder实例
        return ViewHolder(view)
    }

    /**
     * 列表项的ViewHolder类，负责缓存列表项视图的引用
     * @param view 列表项的根视图
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // 列表项的名称视图，用于展示用户名
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        // 列表项的硬币视图，用于展示硬币数
        val coinsView: TextView = itemView.findViewById(R.id.tv_coins)
    }
}
