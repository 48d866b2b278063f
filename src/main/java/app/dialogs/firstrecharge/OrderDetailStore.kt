package app.dialogs.firstrecharge

import com.tencent.mmkv.MMKV

class OrderDetailStore {

    /**
     * The default MMKV instance is opened on first access, not at construction.
     */
    val mmkv by lazy { MMKV.defaultMMKV() }
    val keyPrefix = "order_detail_"
}
