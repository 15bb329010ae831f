// Stand-in for the ad service's SDK (an ad service is not rebuilt): a native ad's callbacks.
package com.facebook.ads;

public interface AdListener {

    // The ad loaded.
    void a(Ad ad);

    void onError(Ad ad, AdError error);

    // The ad was clicked.
    void b(Ad ad);

    // The ad made an impression.
    void c(Ad ad);
}
