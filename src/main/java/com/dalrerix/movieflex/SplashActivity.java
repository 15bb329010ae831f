/*
 * A splash screen that fades in the logo and text, then opens MainActivity and finishes. Alongside
 * this, SplashAdTask fetches a config JSON and stores three ad unit ids in the local "gigiki"
 * table through ConfigDbHelper, but only when the network is available; otherwise an error toast
 * shows. Navigation is driven by the animation alone, so the screen can close before the task
 * finishes, and the task's results are still written when it completes.
 */
package com.dalrerix.movieflex;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdsmdg.tastytoast.TastyToast;
import com.services.database.ConfigDbHelper;
import com.services.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    public static String packageName;
    ConfigDbHelper database;
    ImageView logoView;
    TextView splashText;
    TextCipher decoder = new TextCipher();

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrnspl);
        packageName = getApplicationContext().getPackageName();
        // Built on the application context, so the helper does not depend on this activity's
        // lifetime.
        database = new ConfigDbHelper(getApplicationContext());
        logoView = findViewById(R.id.imageView);
        splashText = findViewById(R.id.txt_splash);
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The address is decoded by TextCipher with its key and suffixed with packageName,
            // which is set just above.
            new SplashAdTask().execute(new String[]{decoder.decodeText("\u023a\u0240\u0234\u01ba\u019a\u01e0\u01a2\u0232\u0246\u0266\u01fa\u0240\u01e6\u0206\u020e\u0234\u0236\u0216\u0266\u01e2\u022e\u019e\u0244\u0244\u01b4\u01fe\u024e\u02b8\u01f4\u01ea\u0184\u0252\u0248\u0232\u01d0\u0234\u01c8\u0242\u0228\u01ae\u01f8\u026a\u01fa\u0274\u01f6\u024a\u01d6\u021c\u01b8\u0200\u024c\u01be\u01ca\u01be\u01e2\u015c\u0238\u01fa\u0280\u0222\u021a\u0234\u023a\u01fc",
                    "the stage") + packageName});
        } else {
            TastyToast.makeText(SplashActivity.this, getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }

        // A single Animation object drives both views, and its end callback triggers navigation.
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.animasi);
        logoView.startAnimation(myFadeInAnimation);
        splashText.startAnimation(myFadeInAnimation);
        myFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }


            // Only the animation's end moves on; it does not wait for the config task.
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @SuppressLint("StaticFieldLeak")
    private class SplashAdTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return fetchConfig((String[]) params);
        }

        protected String fetchConfig(String... args) {
            return NetworkUtil.fetchData(args[0]);
        }

        protected void onPostExecute(Object result) {
            storeAdIds((String) result);
        }

        // Saves the ad unit ids from the config response into the local table
        protected void storeAdIds(String json) {
            super.onPostExecute(json);
            if (json != null && json.length() != 0) {

                try {

                    JSONObject obj = new JSONObject(json);
                    // Expects {"GOLDMOV":{"ikeh":[{"BANNERFB","NATIVEFB","INTERSTITIALFB"}]}}.
                    // Only the first array element is read, and an empty array throws
                    // JSONException.
                    JSONArray dataArray = obj.getJSONObject("GOLDMOV").getJSONArray("ikeh");
                    JSONObject dataobj = dataArray.getJSONObject(0);
                   
                    // Each row pairs a Tipe label with its id under IDIkeh. A key missing from the
                    // object throws and skips that row and all later ones, while earlier inserts
                    // remain.
                    ContentValues cv = new ContentValues();
                    cv.put("Tipe", "BANNERFB");
                    cv.put("IDIkeh", dataobj.getString("BANNERFB"));
                    database.insertRow("gigiki", cv, null);

                    ContentValues cv2 = new ContentValues();
                    cv2.put("Tipe", "NATIVEFB");
                    cv2.put("IDIkeh", dataobj.getString("NATIVEFB"));
                    database.insertRow("gigiki", cv2, null);

                    ContentValues cv3 = new ContentValues();
                    cv3.put("Tipe", "INTERSTITIALFB");
                    cv3.put("IDIkeh", dataobj.getString("INTERSTITIALFB"));
                    database.insertRow("gigiki", cv3, null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // A null or empty response only shows a toast and stores nothing.
                TastyToast.makeText(SplashActivity.this, getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        }
    }



}
