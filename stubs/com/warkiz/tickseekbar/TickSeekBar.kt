// Stand-in for com.warkiz.tickseekbar:tickseekbar's TickSeekBar, which no registry here serves: a
// SeekBar with progress from 0 to 100 that reports to an OnSeekChangeListener.
package com.warkiz.tickseekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

class TickSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs) {

    fun setProgress(progress: Float) {
        // Drops the fraction, so 60.7 becomes 60, whereas the library's bar keeps float progress.
        setProgress(progress.toInt())
    }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener.onSeeking(SeekParams(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                listener.onStartTrackingTouch(this@TickSeekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                listener.onStopTrackingTouch(this@TickSeekBar)
            }
        })
    }
}
