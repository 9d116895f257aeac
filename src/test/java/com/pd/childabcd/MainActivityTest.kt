/*
 * Drives MainActivity under Robolectric as a user reaches it: a tap on a home screen choice, whose
 * recorded intent starts a new MainActivity. Helpers drain the main looper before reading the
 * newest speech engine's text. They also read the sharedPrefFile preferences, which carry the
 * colour and size settings from one start to the next.
 */
package com.pd.childabcd

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.ads.AdView
import com.skydoves.colorpickerview.ColorPickerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

import kotlinx.android.synthetic.main.activity_home_activity.*
import kotlinx.android.synthetic.main.activity_main.*

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    // Taps a choice on the home screen and starts the MainActivity that the tap asks for.
    private fun launchFromHome(choice: (HomeActivityActivity) -> View): ActivityController<MainActivity> {
        val home = Robolectric.buildActivity(HomeActivityActivity::class.java).setup().get()
        choice(home).performClick()
        // Robolectric records the intent the click asked for instead of starting it, so
        // MainActivity gets the same extras a real tap would send.
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun startFromHome(choice: (HomeActivityActivity) -> View): MainActivity = launchFromHome(choice).get()

    // A fresh capitals start, used to check what a new start reads back from the kept preferences.
    private fun restart(): MainActivity = startFromHome { it.tvCapitalABC }

    private fun spoken(): String {
        // Posted main-looper work runs first, so the start or the last click has reached the
        // newest engine, which belongs to the newest MainActivity.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
    }

    private fun prefs(main: MainActivity) = main.getSharedPreferences("sharedPrefFile", Context.MODE_PRIVATE)

    private fun assertItem(main: MainActivity, text: String, name: String, image: Int, voice: String) {
        assertEquals(text, main.tvText.text.toString())
        assertEquals(name, main.tvFullText.text.toString())
        assertEquals(image, shadowOf(main.ivPhoto.drawable).createdFromResId)
        assertEquals(voice, spoken())
    }

    @Test
    fun capitalsShowTheFirstLetterAndLoadTheAd() {
        val main = startFromHome { it.tvCapitalABC }
        assertItem(main, "A", "Apple", R.drawable.ic_apple, "a for apple")
        assertEquals(View.VISIBLE, main.ivPhoto.visibility)
        assertTrue(main.adView is AdView)
    }

    // Every start makes its own speech engine, so leaving the screen must shut it down.
    @Test
    fun leavingTheScreenShutsTheSpeechEngineDown() {
        launchFromHome { it.tvCapitalABC }.destroy()
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)
    }

    @Test
    fun smallLettersShowTheFirstLetter() {
        val main = startFromHome { it.tvSmallAbc }
        assertItem(main, "a", "apple", R.drawable.ic_apple, "a for apple")
    }

    @Test
    fun numbersShowOneWithoutPicture() {
        val main = startFromHome { it.tv123 }
        assertEquals("1", main.tvText.text.toString())
        assertEquals("one", main.tvFullText.text.toString())
        // GONE rather than INVISIBLE, so the picture keeps no empty space.
        assertEquals(View.GONE, main.ivPhoto.visibility)
        assertEquals("one", spoken())
    }

    @Test
    fun nextAndBackStepThroughTheNumbersAndHideAtTheEnds() {
        val main = startFromHome { it.tv123 }
        assertEquals(View.INVISIBLE, main.ivBack.visibility)
        main.ivNext.performClick()
        assertEquals("2", main.tvText.text.toString())
        assertEquals("two", spoken())
        assertEquals(View.VISIBLE, main.ivBack.visibility)
        // 2 plus eight steps reaches 10, the last number, yet next stays shown; only a further
        // click at 10 hides it, and that click leaves 10 in place.
        repeat(8) { main.ivNext.performClick() }
        assertEquals("ten", main.tvFullText.text.toString())
        assertEquals(View.VISIBLE, main.ivNext.visibility)
        main.ivNext.performClick()
        assertEquals("10", main.tvText.text.toString())
        assertEquals(View.INVISIBLE, main.ivNext.visibility)
        main.ivBack.performClick()
        assertEquals("9", main.tvText.text.toString())
        assertEquals("nine", spoken())
        assertEquals(View.VISIBLE, main.ivNext.visibility)
        // Likewise 9 minus eight steps is 1 with back still shown, and the extra click at 1 keeps
        // 1 and hides back.
        repeat(8) { main.ivBack.performClick() }
        assertEquals("1", main.tvText.text.toString())
        assertEquals(View.VISIBLE, main.ivBack.visibility)
        main.ivBack.performClick()
        assertEquals("1", main.tvText.text.toString())
        assertEquals(View.INVISIBLE, main.ivBack.visibility)
    }

    // Each letter's name, picture and voice are read at the same index as the letter.
    @Test
    fun nextKeepsLetterNamePictureAndVoiceTogether() {
        val main = startFromHome { it.tvCapitalABC }
        main.ivNext.performClick()
        assertItem(main, "B", "Ball", R.drawable.ic_beach_ball, "b for ball")
        // B is index 1, so 24 more steps reach index 25, Z, the last of the 26 letters.
        repeat(24) { main.ivNext.performClick() }
        assertItem(main, "Z", "Zebra", R.drawable.ic_zebra, "z for zebra")
    }

    @Test
    fun nextClosesAnOpenMenu() {
        val main = startFromHome { it.tvSmallAbc }
        main.menu.open(false)
        // Posted tasks run to the end after each step so the menu's open state has settled before
        // it is checked.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        assertTrue(main.menu.isOpened)
        main.ivNext.performClick()
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        assertFalse(main.menu.isOpened)
    }

    @Test
    fun autoColourPaintsFromTheNextMoveAndTheNextStart() {
        val main = startFromHome { it.tvCapitalABC }
        assertEquals(Color.BLACK, main.tvText.currentTextColor)
        // Turning auto colour on is stored at once but repaints nothing; the first next paints a
        // random colour, and a new start reads auto_color and paints one straight away.
        main.menuAutoColor.performClick()
        assertTrue(prefs(main).getBoolean("auto_color", false))
        assertEquals(Color.BLACK, main.tvText.currentTextColor)
        main.ivNext.performClick()
        assertNotEquals(Color.BLACK, main.tvText.currentTextColor)
        assertNotEquals(Color.BLACK, restart().tvText.currentTextColor)
    }

    @Test
    fun pickedColourPaintsTheTextAndIsKept() {
        val main = startFromHome { it.tvCapitalABC }
        main.menuAutoColor.performClick()
        main.menuColor.performClick()
        // The default of true makes this check prove that choosing the colour menu stored
        // auto_color as false.
        assertFalse(prefs(main).getBoolean("auto_color", true))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val picker = dialog.findViewById<ColorPickerView>(com.skydoves.colorpickerview.R.id.colorPickerView)!!
        picker.setInitialColor(Color.RED)
        // The looper is drained after moving the picker and after OK so their posted work runs
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The kept value is the picker's hex code behind a #, so the test compares with what the
        // picker reports, not with red.
        val saved = "#" + picker.colorEnvelope.hexCode
        assertEquals(saved, prefs(main).getString("color", null))
        assertEquals(Color.parseColor(saved), main.tvText.currentTextColor)
        assertEquals(Color.parseColor(saved), restart().tvText.currentTextColor)
    }

    @Test
    fun fontSizeFollowsTheTicksAndIsKept() {
        val main = startFromHome { it.tvCapitalABC }
        val bar = main.tickSeekBar
        assertEquals(50, bar.progress)
        main.menuFontSize.performClick()
        assertEquals(View.VISIBLE, bar.visibility)
        // 0 gives the _25sdp size and 100 the _200sdp size; 60 still gives _200sdp and the stored
        // size stays 100.
        bar.setProgress(0f)
        assertEquals(main.resources.getDimension(R.dimen._25sdp), main.tvText.textSize)
        bar.setProgress(100f)
        assertEquals(main.resources.getDimension(R.dimen._200sdp), main.tvText.textSize)
        bar.setProgress(60f)
        assertEquals(main.resources.getDimension(R.dimen._200sdp), main.tvText.textSize)
        assertEquals(100, prefs(main).getInt("size", 0))
        // The listener is reached through the SeekBar shadow to imitate lifting the finger, which
        // hides the bar again.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals(View.INVISIBLE, bar.visibility)
        val next = restart()
        assertEquals(main.resources.getDimension(R.dimen._200sdp), next.tvText.textSize)
        assertEquals(100, next.tickSeekBar.progress)
    }
}
