// Stand-in for Google Mobile Ads (not rebuilt here): an empty interstitial that uses no network.
// loadAd and show tell the listener through the main looper, as the listener may be set after
// loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> listener.onAdLoaded());
    }

    public void show() {
        handler.post(() -> listener.onAdClosed());
    }
}
