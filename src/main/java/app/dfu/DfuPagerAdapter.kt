/*
 * Feeds the DFU view pager one DfuPagerFragment per title, each built from the title, description
 * and resource at one index. Only the page on screen is resumed; the rest stop at started.
 */
package app.dfu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DfuPagerAdapter(
    fm: FragmentManager,
    private val titles: Array<String>,
    private val descriptions: Array<String>,
    private val videoResIds: IntArray,
    private val rtlLayout: Boolean,
    private val isVideo: Boolean
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = titles.size

    private fun createPage(position: Int): Fragment {
        return if (rtlLayout) {
            // Right-to-left pages run backwards: with 4 titles, position 0 takes entry 3 and
            // position 3 takes entry 0. Each array is reversed by its own size, so pages match
            // only when all three lengths are equal.
            val titlePosition = titles.size - position - 1
            val descPosition = descriptions.size - position - 1
            val resourcePosition = videoResIds.size - position - 1

            DfuPagerFragment.newInstance(
                titles[titlePosition], descriptions[descPosition], videoResIds[resourcePosition], isVideo
            )
        } else {
            DfuPagerFragment.newInstance(titles[position], descriptions[position], videoResIds[position], isVideo)
        }
    }

    override fun getItem(position: Int): Fragment = createPage(position)
}
