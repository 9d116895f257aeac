/*
 * Checks under Robolectric that the app's own launch intent names HomeActivityActivity. It then
 * starts that activity with the same intent and reads the three choice labels through Kotlin
 * synthetic view properties.
 */
package com.pd.childabcd

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import kotlinx.android.synthetic.main.activity_home_activity.*

@RunWith(RobolectricTestRunner::class)
class HomeActivityActivityTest {

    // Starts the app as a launcher would, from the manifest's MAIN/LAUNCHER entry.
    @Test
    fun launcherShowsTheThreeChoices() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HomeActivityActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before the labels are read.
        val home = Robolectric.buildActivity(HomeActivityActivity::class.java, intent).setup().get()
        assertEquals("ABC", home.tvCapitalABC.text.toString())
        assertEquals("abc", home.tvSmallAbc.text.toString())
        assertEquals("123", home.tv123.text.toString())
    }
}
