/*
 * Drives NameActivity under Robolectric and checks what it shows, saves and starts. Each test
 * builds a fresh activity through launch(), and opened() takes the next recorded start from the
 * shadow, so it returns only what the latest action opened, or null. Saved preferences survive a
 * second launch within one test, which the restore test relies on. The native ad checks depend on
 * the stub SDK, whose loader always delivers a test ad without an icon.
 */
package co.rallavia.android.chatandroll.feature.main

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rallavia.android.chatandroll.R
import co.rallavia.android.chatandroll.helper.SharedPrefHelper
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NameActivityTest {
    /**
     * Prefix of a Play store details link; tests append a package name and compare whole data
     * strings.
     */
    private val store = "https://play.google.com/store/apps/details?id="

    private fun launch() = Robolectric.buildActivity(NameActivity::class.java).setup().get()

    private fun NameActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * nextStartedActivity removes what it returns, so a second call gives null unless something
     * else was started.
     */
    private fun NameActivity.opened(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * Resource id the email image was made from, which tells the female and male pictures apart.
     */
    private fun NameActivity.image() = shadowOf(findViewById<ImageView>(R.id.imgemail).drawable).createdFromResId

    @Test
    fun choosingAGenderUnchecksTheOtherAndShowsItsImage() {
        val activity = launch()
        activity.click(R.id.btnfemale)
        assertEquals("Female", activity.gender)
        assertFalse(activity.findViewById<RadioButton>(R.id.btnmale).isChecked)
        assertEquals(R.drawable.femaleimg, activity.image())
        activity.click(R.id.btnmale)
        assertEquals("Male", activity.gender)
        assertFalse(activity.findViewById<RadioButton>(R.id.btnfemale).isChecked)
        assertEquals(R.drawable.maleimg, activity.image())
    }

    @Test
    fun startRefusesAMissingNameAndSavesATypedOne() {
        val activity = launch()
        // Empty, blank and the literal "User" are all refused: the toast count rises by one per
        // try, 1, 2 then 3, and nothing starts.
        listOf("", "   ", "User").forEachIndexed { i, name ->
            activity.findViewById<EditText>(R.id.txtname).setText(name)
            activity.click(R.id.btnstart)
            assertEquals(i + 1, ShadowToast.shownToastCount())
            assertEquals("Please Enter name", ShadowToast.getTextOfLatestToast())
            assertNull(activity.opened())
        }
        // Spaces around the name are trimmed before saving, so " Ann " is stored as "Ann".
        activity.findViewById<EditText>(R.id.txtname).setText(" Ann ")
        activity.click(R.id.btnfemale)
        activity.click(R.id.btnstart)
        assertEquals(MainActivity::class.java.name, activity.opened()!!.component!!.className)
        assertEquals("Ann", SharedPrefHelper(activity).getString("name"))
        assertEquals("Female", SharedPrefHelper(activity).getString("gender"))
    }

    @Test
    fun aLaterLaunchRestoresTheSavedNameAndGender() {
        // Each pass saves with one gender, then launches again, and the new screen must read back
        // both the name and that gender's check and image.
        for ((button, image) in listOf(R.id.btnfemale to R.drawable.femaleimg, R.id.btnmale to R.drawable.maleimg)) {
            val first = launch()
            first.findViewById<EditText>(R.id.txtname).setText("Ann")
            first.click(button)
            first.click(R.id.btnstart)
            val later = launch()
            assertEquals("Ann", later.findViewById<EditText>(R.id.txtname).text.toString())
            assertTrue(later.findViewById<RadioButton>(button).isChecked)
            assertEquals(image, later.image())
        }
    }

    @Test
    fun menuItemsOpenTheirPagesAndOtherIdsAreLeftAlone() {
        val activity = launch()
        activity.click(R.id.btnmenu)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly with the item of that id and returns whether the
        // activity handled it.
        val pick = { id: Int -> shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id)) }
        assertTrue(pick(R.id.actionMore))
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", activity.opened()!!.dataString)
        assertTrue(pick(R.id.actionRate))
        assertEquals(store + activity.packageName, activity.opened()!!.dataString)
        assertTrue(pick(R.id.actionShare))
        // Share goes out as a chooser, whose wrapped send intent carries the text.
        val shared = activity.opened()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared.contains(activity.getString(R.string.app_name)))
        assertTrue(shared.contains("play.google.com/store/apps/details?id=" + activity.packageName))
        // An id the activity does not handle must return false and start nothing.
        popup.menu.add(0, 1, 0, "Other")
        assertFalse(pick(1))
        assertNull(activity.opened())
    }

    @Test
    fun backOpensTheStoreDialog() {
        val activity = launch()
        activity.onBackPressed()
        // Lets posted main-thread work run before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        var dialog = ShadowDialog.getLatestDialog()
        val cards = dialog.findViewById<RecyclerView>(R.id.recappstore)
        assertEquals(3, (cards.layoutManager as GridLayoutManager).spanCount)
        // The names keep their trailing space, as in "Speed Test ".
        assertEquals(listOf("Mp3 Cutter Lite", "Speed Test ", "VPN"),
                (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.txtitemname).text })
        val icon = cards.getChildAt(2).findViewById<ImageView>(R.id.imgitem).drawable
        assertEquals(R.drawable.vpn_logo, shadowOf(icon).createdFromResId)
        cards.getChildAt(1).findViewById<LinearLayout>(R.id.carditem).performClick()
        // A card click opens the playlink entry at the card's position, here 1.
        assertEquals(activity.playlink[1], activity.opened()!!.dataString)
        // Banner and install button lead to the same store page.
        for (id in listOf(R.id.banner, R.id.ludoinstal)) {
            dialog.findViewById<View>(id).performClick()
            assertEquals(store + "texteditor.textartonpic.quotepic.textonphoto", activity.opened()!!.dataString)
        }
        dialog.findViewById<View>(R.id.ratebtn).performClick()
        assertEquals(store + activity.packageName, activity.opened()!!.dataString)
        // Each back press shows a dialog, fetched again so each button is checked on the one just
        // shown.
        for (id in listOf(R.id.cancelbtn, R.id.bt_close)) {
            activity.onBackPressed()
            dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(id).performClick()
            assertFalse(dialog.isShowing)
        }
        // Exit ends the activity itself.
        dialog.findViewById<View>(R.id.exitbtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fakeCallOpensThePrankCallScreen() {
        val activity = launch()
        activity.click(R.id.btnstartfake)
        assertEquals(co.rallavia.android.funcalls.fakecallerid.fakecall.prankcall.MainActivity::class.java.name,
                activity.opened()!!.component!!.className)
    }

    @Test
    fun theLoadedNativeAdFillsItsContainerAndReplacesThePreviousOne() {
        val activity = launch()
        val container = activity.findViewById<LinearLayout>(R.id.native_ad_containername)
        // Launch already loaded one ad; loading again must replace it, keeping a single child.
        assertEquals(1, container.childCount)
        activity.setNativeAd()
        assertEquals(1, container.childCount)
        val adView = container.getChildAt(0) as UnifiedNativeAdView
        val ad = adView.nativeAd!!
        assertEquals(ad.headline, adView.findViewById<TextView>(R.id.ad_headline).text)
        assertEquals(ad.callToAction, adView.findViewById<TextView>(R.id.ad_call_to_action).text)
        assertEquals(ad.advertiser, adView.findViewById<TextView>(R.id.ad_advertiser).text)
        // The stub ad has no icon, so the icon view is hidden.
        assertEquals(View.GONE, adView.findViewById<View>(R.id.ad_app_icon).visibility)
        val media = adView.mediaView!!.getChildAt(0) as ImageView
        assertEquals(ImageView.ScaleType.FIT_CENTER, media.scaleType)
        assertTrue(media.adjustViewBounds)

        // A hand-built view covers the icon case, which the stub loader never produces.
        val withIcon = LayoutInflater.from(activity).inflate(R.layout.nativeadlayout, null) as UnifiedNativeAdView
        val drawable = ColorDrawable()
        activity.populateUnifiedNativeAdView(UnifiedNativeAd("Ad", "Go", "Maker", UnifiedNativeAd.Image(drawable), null), withIcon)
        val icon = withIcon.findViewById<ImageView>(R.id.ad_app_icon)
        assertSame(drawable, icon.drawable)
        assertEquals(ImageView.ScaleType.FIT_XY, icon.scaleType)
        // The icon is also registered as the ad view's iconView.
        assertSame(icon, withIcon.iconView)
    }
}
