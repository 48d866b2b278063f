/*
 * Sends an "impr" analytics event each time a music tab is selected, tagged with the voice room
 * page, the music element, the host's room label and the tab name.
 */
package party.music

import analyse.EventBuilder
import com.google.android.material.tabs.TabLayout
import notification2.HostRegistry

class MusicTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val builder = EventBuilder("impr")
        builder.putProperty("page_name", "voice_room")
        builder.putProperty("page_element", "music")
        builder.putProperty("room_id", HostRegistry.host?.getLabel())
        // Position 1 is reported as local; every other position, including 0, as playlist.
        builder.putProperty("tab", if (tab.position == 1) "local" else "playlist")
        builder.send()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
