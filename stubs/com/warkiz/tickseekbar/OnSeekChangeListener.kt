// Stand-in for com.warkiz.tickseekbar:tickseekbar's OnSeekChangeListener, which no registry here
// serves.
package com.warkiz.tickseekbar

interface OnSeekChangeListener {
    fun onSeeking(seekParams: SeekParams?)
    fun onStartTrackingTouch(seekBar: TickSeekBar?)
    fun onStopTrackingTouch(seekBar: TickSeekBar?)
}
