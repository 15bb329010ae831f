// Stand-in for the image slider library (not served): a slide with a caption over its image.
package com.niuniu.libs.newer.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class b extends a {

    private String caption;

    public b(Context context) {
        super(context);
    }

    // The caption text.
    public void b(String caption) {
        this.caption = caption;
    }

    @Override
    public View getView() {
        FrameLayout view = (FrameLayout) super.getView();
        TextView text = new TextView(context);
        text.setText(caption);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x99000000);
        view.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return view;
    }
}
