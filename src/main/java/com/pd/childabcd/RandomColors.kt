/*
 * Makes random opaque colours, drawing fresh red, green and blue values on every call.
 */
package com.pd.childabcd

import android.graphics.Color

import java.util.Random

class RandomColors {

    // An opaque colour with random red, green and blue parts.
    fun getColor(): Int {
        val random = Random()
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
    }
}
