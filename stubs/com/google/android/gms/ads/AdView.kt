// A stand-in for the Google Mobile Ads SDK: no ad service can be reached here, so none is asked.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A banner that shows nothing: there is no ad service to ask. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Empty; the SDK fetches a banner.
     */
    fun loadAd(request: AdRequest) {}
}
