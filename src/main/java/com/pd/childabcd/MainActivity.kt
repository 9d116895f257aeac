/*
 * Shows one item at a time from the set picked by the "key" extra (capital letters, small letters
 * or the numbers 1 to 10), speaks it, and shows a word and a picture with it. onCreate picks three
 * parallel arrays: items to show, voice to speak and names to show under the item. arrayOfImage is
 * shared by all three sets. The back and next buttons move currentItemIndex and call
 * loadCharToTextView, which reads every array at that index. Text color and size are stored in
 * "sharedPrefFile" under "auto_color", "color" and "size". onCreate reads them once, and the
 * floating menu, color picker and tick seek bar write them back.
 */
package com.pd.childabcd

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.util.TypedValue
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar

import java.util.Locale

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    // Opened once in onCreate from the private "sharedPrefFile" file and read again on every back
    // or next tap for "auto_color".
    private lateinit var sharedPreferences: SharedPreferences
    // A single editor is kept for the activity's life, and each apply writes whatever has been put
    // on it so far.
    private lateinit var editor: SharedPreferences.Editor
    // Created in onCreate and shut down in onDestroy; both loadCharToTextView and the init
    // callback speak through it.
    private lateinit var textToSpeech: TextToSpeech
    // Shared position in items, voice, names and arrayOfImage. It starts at 0, and the back and
    // next buttons keep it within 0..items.size - 1.
    private var currentItemIndex: Int = 0
    // Spoken strings, e.g. "c for cat" at index 2 for letters or "three" at index 2 for numbers.
    private lateinit var voice: Array<String>
    private lateinit var items: Array<String>
    // In number mode this is the same array as voice, so the spoken word is also the word shown.
    private lateinit var names: Array<String>

    val arrayOfCapital = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    val arrayOfSmall = arrayOf("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z")
    val arrayOfvoiceNO = arrayOf("one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten")
    // Both alphabets use this array, so a capital and a small letter at the same index sound the
    // same; index 2 says "c for cat" for both "C" and "c".
    val arrayOfvoice = arrayOf(
        "a for apple",
        "b for ball",
        "c for cat",
        "d for dog",
        "e for elephant",
        "f for fan",
        "g for giraffe",
        "h for horse",
        "i for ice cream",
        "j for juice",
        "k for kite",
        "l for lion",
        "m for mango",
        "n for net",
        "o for orange",
        "p for parrot",
        "q for queen",
        "r for rabbit",
        "s for sun",
        "t for tiger",
        "u for umbrella",
        "v for van",
        "w for whale",
        "x for xmas tree",
        "y for yoyo",
        "z for zebra"
    )
    val arrayOfvoiceSmallName = arrayOf(
        "apple",
        "ball",
        "cat",
        "dog",
        "elephant",
        "fan",
        "giraffe",
        "horse",
        "ice cream",
        "juice",
        "kite",
        "lion",
        "mango",
        "net",
        "orange",
        "parrot",
        "queen",
        "rabbit",
        "sun",
        "tiger",
        "umbrella",
        "van",
        "whale",
        "xmas tree",
        "yoyo",
        "zebra"
    )
    // Paired with arrayOfCapital; each word starts with a capital so it matches the shown letter.
    val arrayOfvoiceBigName = arrayOf(
        "Apple",
        "Ball",
        "Cat",
        "Dog",
        "Elephant",
        "Fan",
        "Giraffe",
        "Horse",
        "Ice cream",
        "Juice",
        "Kite",
        "Lion",
        "Mango",
        "Net",
        "Orange",
        "Parrot",
        "Queen",
        "Rabbit",
        "Sun",
        "Tiger",
        "Umbrella",
        "Van",
        "Whale",
        "Xmas tree",
        "Yoyo",
        "Zebra"
    )
    // Has 26 entries indexed like the letter arrays. In number mode ivPhoto is hidden, but
    // loadCharToTextView still sets entries 0 to 9 on it.
    val arrayOfImage = arrayOf(
        R.drawable.ic_apple,
        R.drawable.ic_beach_ball,
        R.drawable.ic_cat,
        R.drawable.ic_dog,
        R.drawable.ic_elephant,
        R.drawable.ic_fan,
        R.drawable.ic_giraffe,
        R.drawable.ic_horse,
        R.drawable.ic_icecream,
        R.drawable.ic_juice,
        R.drawable.ic_kite,
        R.drawable.ic_lion,
        R.drawable.ic_mango,
        R.drawable.ic_net,
        R.drawable.ic_orange,
        R.drawable.ic_parrot,
        R.drawable.ic_princess,
        R.drawable.ic_rabbit,
        R.drawable.ic_sun,
        R.drawable.ic_tiger,
        R.drawable.ic_umbrella,
        R.drawable.ic_van,
        R.drawable.ic_whale,
        R.drawable.ic_xmas_tree,
        R.drawable.ic_yoyo,
        R.drawable.ic_zebra
    )
    // Digits shown in number mode, paired by index with arrayOfvoiceNO.
    val arrayOfNum = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        sharedPreferences = getSharedPreferences("sharedPrefFile", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        val key: String? = intent.getStringExtra("key")
        adView.loadAd(AdRequest.Builder().build());
        // key!! throws if the extra is missing. Any value other than "ABC" or "abc", including the
        // "123" sent by HomeActivityActivity, falls into the number branch.
        if (key!! == "ABC") {
            items = arrayOfCapital
            voice = arrayOfvoice
            names = arrayOfvoiceBigName
        } else if (key == "abc") {
            items = arrayOfSmall
            voice = arrayOfvoice
            names = arrayOfvoiceSmallName
        } else {
            items = arrayOfNum
            voice = arrayOfvoiceNO
            // Numbers have no pictures, so the image view is taken out of the layout.
            ivPhoto.visibility = View.GONE
            names = arrayOfvoiceNO
        }

        // The last valid index is maxIndex - 1, which is 25 for either alphabet and 9 for numbers.
        // voice, names and arrayOfImage are read at the same index, so each must be at least this
        // long.
        val maxIndex = items.size
        // The true flag marks the voice as needing a network connection.
        val v = Voice("en-in-x-ahp#male_1-local", Locale("en", "US"), Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, hashSetOf("male"))
        // The voice is set and the first item spoken from the init callback because the engine
        // cannot take either before it reports ready. Without an engine the callback reports
        // ERROR from inside the constructor, before textToSpeech is assigned.
        textToSpeech = TextToSpeech(applicationContext,
            TextToSpeech.OnInitListener {
                if (it == TextToSpeech.SUCCESS) {
                    textToSpeech.voice = v
                    textToSpeech.speak(voice[currentItemIndex], TextToSpeech.QUEUE_FLUSH, null)
                }
            }
        )

        // 1.0 is the normal rate, so 0.5 makes every later speak call talk at half speed.
        textToSpeech.setSpeechRate(0.5f);

        // Item 0 is shown at once, and back starts hidden because nothing comes before it.
        loadCharToTextView()
        ivBack.visibility = View.INVISIBLE

        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // At index 1 a tap moves to 0 but leaves back visible; only another tap at 0 hides
                // it. Every move also shows next again.
                if (currentItemIndex != 0) {
                    currentItemIndex--
                    if (sharedPreferences.getBoolean("auto_color", false))
                        tvText.setTextColor(getRandomColor())
                    loadCharToTextView()
                    ivNext.visibility = View.VISIBLE
                } else
                    ivBack.visibility = View.INVISIBLE
            }
        })
        ivNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Mirrors back. At maxIndex - 1 (25 for letters, 9 for numbers) a tap hides next
                // instead of moving, so the index never passes the end of items.
                if (currentItemIndex != maxIndex - 1) {
                    currentItemIndex++
                    if (sharedPreferences.getBoolean("auto_color", false))
                        tvText.setTextColor(getRandomColor())
                    loadCharToTextView()
                    ivBack.visibility = View.VISIBLE
                } else
                    ivNext.visibility = View.INVISIBLE
            }
        })

        // Auto color gives a fresh color on each start. Otherwise the saved hex string is parsed,
        // falling back to "#000000" when nothing was saved.
        if (sharedPreferences.getBoolean("auto_color", false))
            tvText.setTextColor(getRandomColor())
        else
            tvText.setTextColor(Color.parseColor(sharedPreferences.getString("color", "#000000")))

        // Only the five tick values are handled, each mapped to its own dimension from
        // R.dimen._25sdp up to R.dimen._200sdp. Any other stored value leaves the layout's text
        // size and the bar's progress unchanged. With nothing saved the default 50 gives
        // R.dimen._100sdp.
        val size = sharedPreferences.getInt("size", 50)
       if(size==0)
        {
            tickSeekBar.setProgress(0f)
            // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being
            // scaled a second time.
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._25sdp))

        }
else     if(size==25)
        {
            tickSeekBar.setProgress(25f)
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._50sdp))

        }
else     if(size==50)
        {
            tickSeekBar.setProgress(50f)
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._100sdp))

        }
else     if(size==75)
        {
            tickSeekBar.setProgress(75f)
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._150sdp))

        }
else     if(size==100)
        {
            tickSeekBar.setProgress(100f)
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._200sdp))

        }

        menuColor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                menu.close(true)
                // Auto color is switched off before the picker opens, so it stays off even if the
                // dialog is cancelled. The text keeps its current color until a color is picked or
                // the activity is created again.
                editor.putBoolean("auto_color", false).apply()
                openColorPickerDialog()
            }
        })
        menuFontSize.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                menu.close(true)
                // The bar stays visible until a drag ends, when onStopTrackingTouch hides it.
                tickSeekBar.visibility = View.VISIBLE
            }
        })
        menuAutoColor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                menu.close(true)
                // Takes effect on the next back or next tap or the next onCreate; the current text
                // color is left as it is.
                editor.putBoolean("auto_color", true).apply()
            }
        })
        tickSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                // Runs on every move, but only exact tick values are acted on. Each one is saved
                // as "size" and applied at once, with the same five mappings that onCreate uses.
                if(seekParams!!.progress==0)
                {
                    editor.putInt("size", 0).apply()

                    tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._25sdp))
                }
                else     if(seekParams.progress==25)
                {
                    editor.putInt("size", 25).apply()
                    tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._50sdp))

                }
                else     if(seekParams.progress==50)
                {
                    editor.putInt("size", 50).apply()
                    tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._100sdp))

                }
                else     if(seekParams.progress==75)
                {
                    editor.putInt("size", 75).apply()
                    tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._150sdp))

                }
                else     if(seekParams.progress==100)
                {
                    editor.putInt("size", 100).apply()
                    tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._200sdp))

                }


            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TickSeekBar?) {
                // Hides the bar when the finger lifts, so it shows only between a menu tap and the
                // end of a drag.
                tickSeekBar.visibility = View.INVISIBLE
            }

        })
    }

    // Builds and shows the picker; only the Ok button changes the text or the saved color.
    private fun openColorPickerDialog() {
        ColorPickerDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
            .setTitle("ColorPicker Dialog")
            .setPreferenceName("MyColorPickerDialog")
            .setPositiveButton("Ok", object :
                ColorEnvelopeListener {
                override fun onColorSelected(envelope: ColorEnvelope?, fromUser: Boolean) {
                    // A '#' is prepended to the picker's hex code, and Color.parseColor accepts
                    // both #RRGGBB and #AARRGGBB. The same string is saved as "color" for the next
                    // onCreate.
                    tvText.setTextColor(Color.parseColor("#" + envelope!!.hexCode))
                    editor.putString("color", "#" + envelope.hexCode).apply()
                }
            })
            .setNegativeButton(
                "Cancel",
                DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.dismiss() })
            .attachAlphaSlideBar(true)
            .attachBrightnessSlideBar(true)
            .show()

    }

    // Creates a new RandomColors on each call and returns its getColor value.
    fun getRandomColor(): Int {
        return RandomColors().getColor()
    }

    // Draws and speaks the entry at currentItemIndex from all four arrays, closing an open menu
    // first so it does not cover the new item. QUEUE_FLUSH drops any phrase still being spoken, so
    // quick taps only voice the latest item. Example: small letters at index 2 show "c" and "cat",
    // speak "c for cat" and show ic_cat.
    private fun loadCharToTextView() {
        if (menu.isOpened)
            menu.close(true)
        textToSpeech.speak(voice[currentItemIndex], TextToSpeech.QUEUE_FLUSH, null)
        tvText.text = items[currentItemIndex]

        tvFullText.text = names[currentItemIndex]
        ivPhoto.setImageResource(arrayOfImage[currentItemIndex])
    }

    override fun onDestroy() {
        // Shutting the engine down releases its service binding, which would outlive the screen.
        textToSpeech.shutdown()
        super.onDestroy()
    }

}
