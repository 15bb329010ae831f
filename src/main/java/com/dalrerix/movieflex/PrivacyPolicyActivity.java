/*
 * Downloads privacy policy text from a remote JSON feed and shows it in a WebView inside a styled
 * HTML page. onCreate starts PrivacyTask only when the network is available. The task swaps the
 * progress bar for the WebView, reads "app_privacy_policy" from the "GOLDMOV" array into
 * policyHtml, and then loadHtml renders it or a toast reports no data. Back and toolbar home both
 * return to MainActivity.
 */
package com.dalrerix.movieflex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.services.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public static String packageName;
    WebView webView;
    ProgressBar progressBar;
    String policyHtml;
    TextCipher decoder = new TextCipher();

    private void loadHtml() {
        String htmlFormat = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/fofo.ttf\")}body{font-family: MyFont;color: #525252;text-align:justify}</style></head><body>" + this.policyHtml + "</body></html>";
        // With a null base URL the page is loaded with about:blank as its base.
        this.webView.loadDataWithBaseURL(null, htmlFormat, "text/html;charset=UTF-8", "utf-8", null);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // Adding SINGLE_TOP to CLEAR_TOP makes an existing MainActivity receive the intent instead
        // of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.priact);
        packageName = getApplicationContext().getPackageName();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_privacy));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        this.webView = findViewById(R.id.webView);
        this.progressBar = findViewById(R.id.progressBar);
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The decoded address is suffixed with packageName, which is assigned a few lines
            // above.
            new PrivacyTask().execute(new String[]{decoder.decodeText("\u022c\u024e\u0232\u023c\u018c\u0138\u01a4\u0242\u0262\u0258\u0208\u023e\u0268\u01f8\u0166\u0236\u0246\u0232\u0258\u01f0\u022c\u0220\u0236\u019c\u01b6\u020e\u026a\u02aa\u0202\u01e8\u0206\u0244\u01a0\u0234\u01e0\u0250\u01ba\u0250\u0226\u0230\u01ea\u01c2\u01fc\u0284\u0212\u023c\u01e4\u020c\u023c\u01f8\u0198\u020e\u0240\u0260\u0232\u01f0\u0232\u0284\u0218\u00fc\u0192\u0242\u0246\u0248\u01fc\u0238\u0222\u025e\u014c",
                    "modal bos") + packageName});

        }

    }



    @SuppressLint("StaticFieldLeak")
    private class PrivacyTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPolicy((String[]) params);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        protected String fetchPolicy(String... args) {
            return NetworkUtil.fetchData(args[0]);
        }

        protected void onPostExecute(Object result) {
            parsePolicy((String) result);
        }

        protected void parsePolicy(String json) {
            super.onPostExecute(json);
            // The progress bar is hidden and the WebView shown before parsing, even if nothing
            // ends up loaded.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (json != null && json.length() != 0) {
                try {
                    JSONArray dataArray = new JSONObject(json).getJSONArray("GOLDMOV");
                    // Each element overwrites policyHtml, so the last element's policy wins, and
                    // an empty array leaves it null.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataobj = dataArray.getJSONObject(i);
                        policyHtml = dataobj.getString("app_privacy_policy");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This also runs after a JSONException, showing whatever policyHtml holds at that
                // point. With no policy at all the "no data" message shows instead.
                if (policyHtml != null) {
                    loadHtml();
                } else {
                    showToast(getString(R.string.nodata));
                }
            } else {
                // A null or empty response gives the same "no data" toast.
                showToast(getString(R.string.nodata));
            }

        }
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
