package com.dalrerix.movieflex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.ads.InterstitialAd;
import com.services.database.ConfigDbHelper;
import com.services.fragments.CategoryListFragment;
import com.services.fragments.ChannelListFragment;
import com.services.fragments.GridListFragment;
import com.services.fragments.HomeFragment;

/**
 * The main screen: the home, category, channel and favourite lists take turns in its Container,
 * chosen from the toolbar menu. It holds the interstitial ad that the other screens show.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so the adapters and fragments can show it without a reference to this screen. It is
     * null until the first MainActivity is created.
     */
    private static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        interstitialAd = new InterstitialAd(this, new ConfigDbHelper(getApplicationContext()).findIdByType("INTERSTITIALFB"));
        interstitialAd.loadAd();
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.Container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                showFragment(new HomeFragment());
                return true;
            case R.id.menu_category:
                showFragment(new CategoryListFragment());
                return true;
            case R.id.menu_channel:
                showFragment(new ChannelListFragment());
                return true;
            case R.id.menu_favourite:
                showFragment(new GridListFragment());
                return true;
            case R.id.menu_privacy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static void showHomeAd() {
        showInterstitial();
    }

    public static void showContactAd() {
        showInterstitial();
    }

    public static void showCategoryAd() {
        showInterstitial();
    }

    // Shows the loaded interstitial and loads the next one; does nothing when none is loaded.
    private static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd();
        }
    }
}
