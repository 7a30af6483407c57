// A stand-in for the Google Mobile Ads SDK: no ad service can be reached here, so none is asked.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.gms.ads.formats.UnifiedNativeAd

/** Loads the stand-in's own test ad, with words and a media image but no icon. */
class AdLoader private constructor(private val listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener?) {
    fun loadAd(request: AdRequest) {
        // Answers at once with a fixed ad, ignoring the request; the SDK loads asynchronously.
        listener?.onUnifiedNativeAdLoaded(
                UnifiedNativeAd("Test ad", "Open", "Test advertiser", null, ColorDrawable(Color.LTGRAY)))
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener? = null

        fun forUnifiedNativeAd(listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) = apply { this.listener = listener }

        fun withAdListener(listener: AdListener) = this

        fun build() = AdLoader(listener)
    }
}
