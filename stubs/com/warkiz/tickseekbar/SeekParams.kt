// Stand-in for com.warkiz.tickseekbar:tickseekbar's SeekParams, which no registry here serves: the
// progress that onSeeking reports.
package com.warkiz.tickseekbar

class SeekParams(val progress: Int)
