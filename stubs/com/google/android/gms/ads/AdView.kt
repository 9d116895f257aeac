// Stand-in for the ad service's banner view (com.google.android.gms:play-services-ads), which no
// registry here serves: an empty view that shows no ad.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Unlike the library, this never throws when the ad size or unit id is unset.
     */
    fun loadAd(adRequest: AdRequest) {
    }
}
