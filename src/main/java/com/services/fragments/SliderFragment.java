/*
 * Builds an image slider from a list of SliderItem passed in through the arguments. Each item
 * becomes a slide with its image and a caption made of a decoded prefix plus the title. Each slide
 * also keeps its link in its own bundle. The fragment is every slide's click listener and opens
 * the stored link with an ACTION_VIEW intent.
 */
package com.services.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;

import com.dalrerix.movieflex.R;
import com.dalrerix.movieflex.TextCipher;
import com.services.model.SliderItem;

public class SliderFragment extends Fragment implements BaseSliderView.OnSliderClickListener {
    /**
     * Read from the arguments that newInstance sets, so each instance keeps its own list, also
     * when the system recreates it.
     */
    ArrayList<SliderItem> sliders;
    TextCipher stringDecoder = new TextCipher();

    /**
     * Used only as the loop variable. After onCreateView it holds the last item, and clicks never
     * read it.
     */
    SliderItem currentSlider;

    public SliderFragment() {
    }

    public static SliderFragment newInstance(ArrayList<SliderItem> slider) {
        SliderFragment sliderFragment = new SliderFragment();
        Bundle args = new Bundle();
        args.putSerializable("sliders", slider);
        sliderFragment.setArguments(args);
        return sliderFragment;
    }

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.comeocmoeha, container, false);
        // Must be created through newInstance, which writes the list under this same key.
        sliders = (ArrayList<SliderItem>) getArguments().getSerializable("sliders");
        SliderLayout sliderLayout = rootView.findViewById(R.id.slider);
        for (int i = 0; i < sliders.size(); i++) {
            currentSlider = sliders.get(i);
            TextSliderView sliderView = new TextSliderView(getActivity());
            sliderView.image(currentSlider.getImageUrl());
            // The caption is the string decodeText returns for this literal and key, followed by
            // the item's title.
            sliderView.description(stringDecoder.decodeText("\u0238\u0242\u022c\u025a\u0186\u01ba\u01c0\u0236\u0262\u0250\u01ec\u0256\u0278\u01e2\u0206\u0244\u024e\u021e\u0240\u01f2\u0236\u0220\u023e\u022e\u01d8\u0202\u0246\u02b0\u01f6\u01e2\u0224\u023e\u0246\u0242\u01c4\u024a\u01b2\u0240\u0244\u022a\u0200\u0222\u0260\u0286\u0200\u01a0\u0248\u0224\u0260\u0190\u021e\u0234\u024e\u01ce",
                    "siapiapi")+currentSlider.getTitle());
            sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            //add your extra information
            sliderView.bundle(new Bundle());
            sliderView.getBundle().putString("extra", currentSlider.getLink());
            sliderView.setOnSliderClickListener(this);
            sliderLayout.addSlider(sliderView);
        }
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        return rootView;
    }

    // Opens the link stored with the clicked slide
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The link is read back from the clicked slide's bundle rather than from currentSlider, so
        // each slide opens the address stored with it.
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(slider.getBundle().getString("extra")));
        startActivity(webIntent);
    }
}
