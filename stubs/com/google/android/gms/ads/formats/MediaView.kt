// A stand-in for the Google Mobile Ads SDK: no ad service can be reached here, so none is asked.
package com.google.android.gms.ads.formats

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds the ad's media image, which UnifiedNativeAdView puts in. */
class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
