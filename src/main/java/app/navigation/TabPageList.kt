package app.navigation

import androidx.fragment.app.Fragment
import app.tabview.TabViewAdapter

/**
 * The pages of a tab strip: a name and a fragment per position. Fragments are tagged with their
 * page name, so a page's fragment is found again by that tag.
 */
abstract class TabPageList<T>(@JvmField val pages: ArrayList<T>) {
    var listener: TabViewAdapter? = null

    abstract fun getPageName(index: Int): String

    abstract fun createFragment(position: Int): Fragment

    fun getFragmentTag(position: Int): String = getPageName(position)
}
