/*
 * Robolectric tests that click the controls of the box open page and of a StyledPlayerControlView,
 * then check the effect. boxPage opens the page through PageNavigator's route, takes the resulting
 * intent from the shadow application and builds the activity from it up to resumed. Dialogs are
 * looked up by tag, after idling the main looper wherever a fragment transaction must run first.
 * The alert, toolbar and notice checks run both with a listener and without one.
 */
package app.ui.click

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.app.Host.toastText
import com.google.common.R
import com.google.common.ui.PageNavigator
import com.google.common.ui.YTXBasePageBoxOpenActivity
import com.google.common.ui.dialog.YTXDialogFragmentAlert
import com.google.common.ui.dialog.YTXDialogFragmentPromotion
import com.google.common.widgets.customview.YTXCustomViewButtonGroup
import com.google.common.widgets.customview.YTXCustomViewToolbar2
import com.google.common.widgets.nftdetail.YTXNftDetailBottomButtonViewForMember
import com.google.common.widgets.nftdetail.YTXNftDetailComponentInfo
import com.google.common.widgets.roll.ViewFlipperNoticeLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClickOwnersTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The blind box page as its route opens it. */
    private fun boxPage(): YTXBasePageBoxOpenActivity {
        PageNavigator.openPage("/pages/nftCollection/boxOpen")
        // nextStartedActivity consumes the recorded intent, so each call of boxPage needs its own
        // openPage.
        return Robolectric.buildActivity(YTXBasePageBoxOpenActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Returns null once the fragment with that tag has been removed.
     */
    private fun YTXBasePageBoxOpenActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun playerFullScreen() {
        val player = StyledPlayerControlView(app)
        player.fullScreenButton.performClick()
        assertTrue(player.fullScreen)
    }

    @Test
    fun boxOpenAlertAndPromotion() {
        val page = boxPage()
        page.findViewById<View>(R.id.open_box).performClick()
        // DialogFragment.show commits asynchronously, so the looper must run before the alert can
        // be found.
        ShadowLooper.idleMainLooper()
        val alert = page.dialog("alert") as YTXDialogFragmentAlert
        val listener = alert.listener
        // With listener null, a click must leave the alert showing; the saved listener is then put
        // back.
        alert.listener = null
        alert.okButton.performClick()
        assertTrue(alert.isAdded)
        alert.listener = listener
        alert.okButton.performClick()
        // The alert's removal stays pending until the looper runs; after that, the promotion is
        // expected under its own tag.
        ShadowLooper.idleMainLooper()
        assertNull(page.dialog("alert"))
        val promotion = page.dialog("promotion") as YTXDialogFragmentPromotion
        promotion.closeButton.performClick()
        // Checked without idling the looper, so the promotion must be gone by the time
        // performClick returns.
        assertFalse(promotion.isAdded)
    }

    @Test
    fun boxPageViews() {
        val page = boxPage()
        val clicks = ArrayList<Any>()
        val group = page.findViewById<YTXCustomViewButtonGroup>(R.id.button_group)
        // The listener records the view and the selected flag; a click on child 1 is expected to
        // pass true.
        group.setOnItemClickListener { view, selected -> clicks.addAll(listOf(view, selected)) }
        group.getChildAt(1).performClick()
        assertEquals(listOf(group.getChildAt(1), true), clicks)
        page.findViewById<YTXNftDetailBottomButtonViewForMember>(R.id.bottom_buttons).apply {
            setShareListener { clicks += "share" }
            shareButton.performClick()
        }
        assertEquals("share", clicks.last())
        val info = page.findViewById<YTXNftDetailComponentInfo>(R.id.info)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        info.binding.copyButton.performClick()
        // With empty text, the copy button must leave the clipboard without a clip.
        assertFalse(clipboard.hasPrimaryClip())
        info.binding.tvCopyValue.text = "0xabc"
        info.binding.copyButton.performClick()
        assertEquals("0xabc", clipboard.primaryClip!!.getItemAt(0).text)
        // The clip's label is the package name, and a "Copied" toast follows.
        assertEquals(app.packageName, clipboard.primaryClipDescription!!.label)
        assertEquals("Copied", toastText())
        val toolbar = page.findViewById<YTXCustomViewToolbar2>(R.id.toolbar)
        toolbar.backListener = YTXCustomViewToolbar2.BackListener { clicks += "back" }
        toolbar.backButton.performClick()
        assertEquals("back", clicks.last())
        // While a back listener is set, it takes the click and the page stays open; without one,
        // the click finishes the activity, and the exit transition resource stays 0.
        assertFalse(page.isFinishing)
        toolbar.backListener = null
        toolbar.backButton.performClick()
        assertTrue(page.isFinishing)
        assertEquals(0, shadowOf(page).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun noticeRoll() {
        val roll = boxPage().findViewById<ViewFlipperNoticeLayout>(R.id.notices)
        roll.setNotices(listOf(ViewFlipperNoticeLayout.Notice("Sale", "/pages/a"), ViewFlipperNoticeLayout.Notice("New", "/pages/b")))
        assertEquals(listOf("Sale", "New"), (0 until roll.childCount).map { (roll.getChildAt(it) as TextView).text })
        // A click before any listener is set must not throw.
        roll.getChildAt(1).performClick()
        val clicked = ArrayList<Any>()
        roll.listener = ViewFlipperNoticeLayout.OnNoticeClickListener { view, link -> clicked.addAll(listOf(view, link)) }
        roll.getChildAt(1).performClick()
        // The listener receives the clicked TextView and the link of the notice at that index.
        assertEquals(listOf(roll.getChildAt(1), "/pages/b"), clicked)
    }
}
