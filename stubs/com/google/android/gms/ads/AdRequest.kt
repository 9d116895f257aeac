// Stand-in for the ad service's request (com.google.android.gms:play-services-ads), which no
// registry here serves.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        /**
         * Unlike the library's builder, this one offers no targeting setters.
         */
        fun build(): AdRequest = AdRequest()
    }
}
