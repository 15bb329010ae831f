// Stand-in for the ad service's SDK (an ad service is not rebuilt): a native ad that "loads" at
// once when it has a placement id and fails when it has none. Its texts are empty; no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Loads the ad.
    public void c() {
        if (listener == null) {
            return;
        }
        if (placementId != null && !placementId.isEmpty()) {
            listener.a(this);
        } else {
            listener.onError(this, new AdError());
        }
    }

    // Title.
    public String g() {
        return "";
    }

    // Social context.
    public String j() {
        return "";
    }

    // Body.
    public String h() {
        return "";
    }

    // Call to action.
    public String i() {
        return "";
    }

    // Icon.
    public String e() {
        return "";
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public static void downloadAndDisplayImage(String image, ImageView view) {
    }
}
