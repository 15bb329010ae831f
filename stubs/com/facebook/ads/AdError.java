// Stand-in for the ad service's SDK (an ad service is not rebuilt): the error a failed load reports.
package com.facebook.ads;

public class AdError {
}
