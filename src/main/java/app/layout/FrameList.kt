/*
 * Parses the "frame" array into FrameGroups keyed by their id; a later group with a duplicate id
 * replaces the earlier one in the SparseArray.
 */
package app.layout

import android.util.SparseArray
import org.json.JSONObject

public class FrameList(json: JSONObject) {

    public val frames: SparseArray<FrameGroup> = SparseArray<FrameGroup>()

    init {
        val array = json.getJSONArray("frame")
        val length = array?.length() ?: 0
        for (i in 0 until length) {
            val j = array.getJSONObject(i)
            if (j != null) {
                val frame = FrameGroup(j)
                frames.put(frame.id, frame)
            }
        }
    }
}
