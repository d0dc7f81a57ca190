/*
 * Shows a full-screen interstitial ad and closes itself once the ad is dismissed or fails to load.
 * onCreate builds the ad and starts loading it without setting any layout. The listener shows the
 * ad as soon as it arrives. Both closing the ad and a load error call finish.
 */
package com.lorretix.guessff;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashAd extends Activity {

    private InterstitialAd interstitial;
    String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        interstitial = new InterstitialAd(this);
        // The ad unit id has to be set before loadAd is called.
        interstitial.setAdUnitId(MY_AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                finish();
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                interstitial.show();
                super.onAdLoaded();
            }
        });

        super.onCreate(savedInstanceState);
    }

}
