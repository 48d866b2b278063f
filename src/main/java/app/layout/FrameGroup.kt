/*
 * Parses one frame group from JSON. It reads the id from "i" and turns each object in "obj" into a
 * LayerInfo holding a source id, z value, image and mask rectangles and a mask type, then orders
 * the layers by z. A missing key or a wrong type makes org.json throw JSONException.
 */
package app.layout

import org.json.JSONObject
import tq.FrameRect

public class FrameGroup(json: JSONObject) {

    public val id: Int = json.getInt("i")

    public val layers: ArrayList<LayerInfo> = ArrayList<LayerInfo>()

    init {
        val array = json.getJSONArray("obj")
        val length = array?.length() ?: 0
        for (i in 0 until length) {
            val j = array.getJSONObject(i)
            if (j != null) {
                val layerInfo = LayerInfo()
                layerInfo.srcId = j.getString("srcId")
                layerInfo.zOrder = j.getInt("z")
                j.getJSONArray("frame").also {
                    // The first four ints of the array become the FrameRect arguments in order; an
                    // array with fewer than four entries throws.
                    layerInfo.frame = FrameRect(it.getInt(0), it.getInt(1), it.getInt(2), it.getInt(3))
                }
                j.getJSONArray("mFrame").also {
                    layerInfo.mFrame = FrameRect(it.getInt(0), it.getInt(1), it.getInt(2), it.getInt(3))
                }
                layerInfo.mType = j.getInt("mt")
                layers.add(layerInfo)
            }
        }

        // The sort is stable, so z values 2, 0, 2 yield the 0 layer first, then the two 2 layers
        // in their JSON order.
        if (layers.size > 1) {
            // 按 z 值从小到大排序
            layers.sortWith(ZOrderComparator())
        }
    }

    public class ZOrderComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // The cast throws ClassCastException for elements that are not LayerInfo.
            return compareValues((o1 as LayerInfo).zOrder, (o2 as LayerInfo).zOrder)
        }
    }
}
