// Stand-in for Google Mobile Ads' PublisherInterstitialAd, which no registry here serves.
package com.google.android.gms.ads.doubleclick;

public final class PublisherInterstitialAd {
}
