/*
 * Shows three list pages in a ViewPager with a tab navigator above them, one page per type string.
 * pageList and titleList share an order, so position i on the pager and title i belong together.
 * Page swipes reach the navigator through the page change listener, and ListPageTabAdapter
 * receives the whole fragment.
 */
package com.google.common.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.pager.navigator.CommonNavigator
import app.ui.ListPageTabAdapter
import com.google.common.R

/** The tabbed list page: one list page per type, with a title navigator above. */
class YTXBasePageNftMarketListPageV3 : Fragment(R.layout.fragment_nft_list_page) {
    val titleList = listOf("All", "Collections", "Boxes")
    /**
     * Built once on first access and then kept, so the adapter returns the same fragment for a
     * position every time it asks.
     */
    val pageList by lazy { listOf("", "1", "3").map { YTXBasePageNftMarketListPageV3Fragment.newInstance(it) } }
    lateinit var viewPager: ViewPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navigator = view.findViewById<CommonNavigator>(R.id.navigator)
        viewPager = view.findViewById(R.id.view_pager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages kept off screen stay below RESUMED,
        // and only the shown page is resumed.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pageList.size

            override fun getItem(position: Int) = pageList[position]
        }
        navigator.setAdapter(ListPageTabAdapter(this))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Only selection is forwarded; scroll offsets do not reach the navigator.
            override fun onPageSelected(position: Int) = navigator.onPageSelected(position)
        })
    }
}
