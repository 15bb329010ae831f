// Stand-in for the image slider library (not served): pages through the slides added to it.
package com.niuniu.libs.newer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    // Where the page indicator stands.
    public enum a {
        Center_Bottom
    }

    private final List<com.niuniu.libs.newer.b.a> slides = new ArrayList<>();
    private final ViewPager pager;
    private a indicator;
    private com.niuniu.libs.newer.a.b animation;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = slides.get(position).getView();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Adds a slide.
    public void a(com.niuniu.libs.newer.b.a slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setPresetIndicator(a indicator) {
        this.indicator = indicator;
    }

    public void setCustomAnimation(com.niuniu.libs.newer.a.b animation) {
        this.animation = animation;
    }
}
