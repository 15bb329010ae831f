// Stand-in for the image slider library (not served): one slide, its image, its extras and its
// click listener.
package com.niuniu.libs.newer.b;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class a {

    // Called with the slide that was tapped.
    public interface b {
        void a(a slide);
    }

    // How the image fills the slide.
    public enum c {
        Fit
    }

    protected final Context context;
    private final Bundle bundle = new Bundle();
    private String image;
    private c scaleType = c.Fit;
    private b listener;

    public a(Context context) {
        this.context = context;
    }

    // The image address.
    public a a(String image) {
        this.image = image;
        return this;
    }

    public a a(c scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public a a(b listener) {
        this.listener = listener;
        return this;
    }

    // The slide's extras.
    public Bundle g() {
        return bundle;
    }

    public View getView() {
        FrameLayout view = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType == c.Fit ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        if (image != null && !image.isEmpty()) {
            Picasso.with(context).load(image).into(imageView);
        }
        view.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(a.this);
                }
            }
        });
        return view;
    }
}
