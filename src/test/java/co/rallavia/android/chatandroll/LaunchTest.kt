/*
 * Starts the launcher activity named in the manifest under Robolectric, prints its visible texts
 * and checks its app name text, its unset toolbar title and its home status bar colour.
 */
package co.rallavia.android.chatandroll

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: resolves the manifest's launcher activity, starts it as the launcher does and prints
 * the texts that its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherStartsNameActivityWithTheAppNameInItsToolbar() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // resolveActivity gives null when nothing matches, so the !! fails at once if no launcher
        // is declared.
        val launcher = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, intent.setClassName(app, launcher)).setup().get()
        printTexts(activity.window.decorView)
        assertEquals(app.getString(R.string.app_name), activity.findViewById<TextView>(R.id.txtappnamemain).text)
        assertNull(activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(app.getColor(R.color.homecolor), activity.window.statusBarColor)
    }

    /**
     * Walks the view tree depth first; buttons and edit texts print too, being TextView
     * subclasses.
     */
    private fun printTexts(view: View) {
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
