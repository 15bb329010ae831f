// Stand-in for the ad service's SDK (an ad service is not rebuilt): an ad that is only released.
package com.facebook.ads;

public class f {

    // Releases the ad.
    public void a() {
    }
}
