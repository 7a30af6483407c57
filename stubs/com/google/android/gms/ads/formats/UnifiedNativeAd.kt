// A stand-in for the Google Mobile Ads SDK: no ad service can be reached here, so none is asked.
package com.google.android.gms.ads.formats

import android.graphics.drawable.Drawable

/**
 * Built directly here; the SDK class is abstract.
 */
class UnifiedNativeAd(val headline: String?, val callToAction: String?, val advertiser: String?,
                      val icon: Image?, val media: Drawable?) {
    class Image(val drawable: Drawable)

    fun interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd)
    }
}
