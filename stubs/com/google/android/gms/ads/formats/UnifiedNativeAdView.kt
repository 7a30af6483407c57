// A stand-in for the Google Mobile Ads SDK: no ad service can be reached here, so none is asked.
package com.google.android.gms.ads.formats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/** Shows a native ad: setting nativeAd puts the ad's media image into mediaView, as the SDK does. */
class UnifiedNativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    var headlineView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var nativeAd: UnifiedNativeAd? = null
        set(ad) {
            field = ad
            mediaView?.removeAllViews()
            mediaView?.addView(ImageView(context).apply { setImageDrawable(ad?.media) })
        }
}
