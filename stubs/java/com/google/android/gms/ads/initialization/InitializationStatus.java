// Stands in for Google Mobile Ads (play-services-ads, not served): a plain stand-in, not an ad engine.
package com.google.android.gms.ads.initialization;

/**
 * No members here; the SDK's offers getAdapterStatusMap, each adapter's state.
 */
public interface InitializationStatus {
}
