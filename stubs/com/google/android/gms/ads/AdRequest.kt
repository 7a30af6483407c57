// A stand-in for the Google Mobile Ads SDK: no ad service can be reached here, so none is asked.
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}
