// Stand-in for the ad service's SDK (an ad service is not rebuilt): the banner ad, which is only released.
package com.facebook.ads;

public class AdView {

    public void destroy() {
    }
}
