// A stand-in for the Google Mobile Ads SDK, which is not served here: no ad service is reached.
package com.google.android.gms.ads.formats

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds the ad's media image, which UnifiedNativeAdView puts in. */
class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
