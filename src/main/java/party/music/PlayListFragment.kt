/*
 * Bottom sheet with a two-page tabbed pager: page 0 holds the party playlist and page 1 local
 * music. onCreateView binds the tab strip and pager by hand. onViewCreated dismisses when there is
 * no host. Otherwise it attaches a fresh adapter, links tabs to pages, adds the analytics tab
 * listener and opens on the local page.
 */
package party.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.sheet.BaseBottomSheetFragment
import app.ui.binding.ViewPagerTabsBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenretix.app.R
import notification2.HostRegistry
import androidx.viewbinding.ViewBindings

/**
 * Playlist bottom sheet — shows tabs for party playlist and local music.
 */
class PlayListFragment : BaseBottomSheetFragment() {
    /**
     * Null until onCreateView; the !! uses in onViewCreated depend on that order.
     */
    var binding: ViewPagerTabsBinding? = null

    /**
     * Each page receives a "type" argument equal to its position, 0 or 1.
     */
    class PlayListAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment {
            val frag: Fragment = when (position) {
                0 -> PartyMusicFragment()
                else -> PlayLocalListFragment()
            }
            frag.arguments = Bundle().apply { putInt("type", position) }
            return frag
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var adapter: PlayListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val inflated = inflater.inflate(R.layout.party_play_list, null, false)
        // missingId tracks the lookup in progress so the exception names the first absent ID.
        var missingId = R.id.tab
        val tabs = ViewBindings.findChildViewById<TabLayout>(inflated, R.id.tab)
        if (tabs != null) {
            missingId = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(inflated, R.id.view_pager)
            if (viewPager != null) {
                val root = inflated as ConstraintLayout
                binding = ViewPagerTabsBinding(root, tabs, viewPager)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(missingId)}")
    }

    /**
     * Clears both the pager's adapter and the field; onViewCreated builds a new adapter for each
     * new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.viewPager?.adapter = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = HostRegistry.host
        if (holder == null) {
            dismiss()
            return
        }
        // Built on this fragment, so the page fragments live under its child fragment manager.
        adapter = PlayListAdapter(this)
        binding!!.viewPager.adapter = adapter

        val mediator = TabLayoutMediator(binding!!.tabs, binding!!.viewPager, TabStrategy(this))
        mediator.attach()
        binding!!.tabs.addOnTabSelectedListener(MusicTabListener())
        // Selects page 1, local music, without a scroll animation; an empty host playlist selects
        // that same page again below.
        binding!!.viewPager.setCurrentItem(1, false)

        val controller = HostRegistry.host?.getController()
        if (controller != null && controller.playlist.isEmpty()) {
            binding!!.viewPager.setCurrentItem(1)
        }
    }
}
