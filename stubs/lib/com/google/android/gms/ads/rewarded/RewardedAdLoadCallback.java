/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls; nothing is requested or billable. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
