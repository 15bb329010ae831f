/*
 * Plays a video from the intent's address lists and lets the options menu switch the stream or
 * load a subtitle track. onCreate reads the four list extras, starts the first address and keeps
 * the MediaPlayer that VideoView hands over once the video is prepared. Menu item ids carry list
 * indexes, so onOptionsItemSelected maps a tapped item straight back to its address. Subtitles are
 * fetched by SubtitleTask off the UI thread and added through showSubtitles, while index 0 removes
 * the selected track through hideSubtitles. Both track methods do nothing with the player until it
 * has been prepared.
 */
package com.dalrerix.movieflex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.MediaController;
import android.widget.VideoView;

import com.services.util.NetworkUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Plays a live item. The "film" labels and "film_url" addresses are parallel, best first; so are
 * "subs" and "subs_url", with "Off" first. The menu switches between them.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private static final int GROUP_QUALITY = 1;
    private static final int GROUP_SUBTITLE = 2;
    /**
     * Subtitle item ids start here so they stay apart from quality ids 0..n-1 while there are
     * fewer than 1000 quality labels; the third subtitle, for example, gets id 1002.
     */
    private static final int SUBTITLE_ID_BASE = 1000;
    /**
     * Lies above the subtitle range as long as there are fewer than 1000 subtitles.
     */
    private static final int SETTINGS_ID = 2000;

    VideoView videoView;
    /**
     * Null until onPrepared runs, so hideSubtitles and showSubtitles skip their track work before
     * the video is prepared.
     */
    MediaPlayer player;
    /**
     * None of the four lists is null after onCreate, because listExtra replaces a missing extra
     * with an empty list.
     */
    ArrayList<String> qualityLabels;
    ArrayList<String> qualityUrls;
    ArrayList<String> subtitleLabels;
    ArrayList<String> subtitleUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playaw);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        qualityLabels = listExtra("film");
        qualityUrls = listExtra("film_url");
        subtitleLabels = listExtra("subs");
        subtitleUrls = listExtra("subs_url");
        videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                player = mediaPlayer;
            }
        });
        // With no addresses nothing plays, though the quality menu is still built, empty.
        if (!qualityUrls.isEmpty()) {
            videoView.setVideoPath(qualityUrls.get(0));
            videoView.start();
        }
    }

    /**
     * Returns the named string-list extra, or a new empty list when it is absent, so later size
     * and get calls need no null check.
     */
    private ArrayList<String> listExtra(String name) {
        ArrayList<String> list = getIntent().getStringArrayListExtra(name);
        return list != null ? list : new ArrayList<String>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu quality = menu.addSubMenu(R.string.quality);
        for (int i = 0; i < qualityLabels.size(); i++) {
            // The item id is the list index, which onOptionsItemSelected uses to pick the entry of
            // qualityUrls; labels and addresses must therefore have the same order and length.
            quality.add(GROUP_QUALITY, i, i, qualityLabels.get(i));
        }
        SubMenu subtitles = menu.addSubMenu(R.string.subtitles);
        for (int i = 0; i < subtitleLabels.size(); i++) {
            // The second label (i = 1) gets id 1001, which onOptionsItemSelected turns back into
            // index 1.
            subtitles.add(GROUP_SUBTITLE, SUBTITLE_ID_BASE + i, i, subtitleLabels.get(i));
        }
        menu.add(Menu.NONE, SETTINGS_ID, Menu.NONE, R.string.settings);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getGroupId() == GROUP_QUALITY) {
            // The new address plays on from where the old one was.
            int position = videoView.getCurrentPosition();
            videoView.setVideoPath(qualityUrls.get(item.getItemId()));
            videoView.seekTo(position);
            videoView.start();
            return true;
        }
        if (item.getGroupId() == GROUP_SUBTITLE) {
            // Undoes the id offset: 1002 - 1000 = 2, the third subtitle.
            int index = item.getItemId() - SUBTITLE_ID_BASE;
            // Index 0 is the Off entry, so it removes the current track instead of fetching a
            // file.
            if (index == 0) {
                hideSubtitles();
            } else {
                new SubtitleTask().execute(subtitleUrls.get(index), subtitleLabels.get(index));
            }
            return true;
        }
        if (item.getItemId() == SETTINGS_ID) {
            startActivity(new Intent(this, QualityActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSubtitles() {
        if (player != null) {
            // A negative result means no subtitle track is selected, so only a real track is
            // deselected.
            int track = player.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE);
            if (track >= 0) {
                player.deselectTrack(track);
            }
        }
    }

    // Adds the subtitle file as a track and, once the video plays, selects it.
    private void showSubtitles(String body, String label) {
        // The text goes in as UTF-8 bytes in WebVTT format, and the menu label is passed as the
        // format's language.
        videoView.addSubtitleSource(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)),
                MediaFormat.createSubtitleFormat("text/vtt", label));
        if (player != null) {
            MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
            // Scans from the end, so the last subtitle track in getTrackInfo's order is the one
            // selected.
            for (int i = tracks.length - 1; i >= 0; i--) {
                if (tracks[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                    player.selectTrack(i);
                    break;
                }
            }
        }
    }

    /**
     * Takes the subtitle address and its label. The fetch runs off the UI thread; the track is
     * added on it.
     */
    @SuppressLint("StaticFieldLeak")
    private class SubtitleTask extends AsyncTask<String, Object, String> {

        /**
         * Written in doInBackground and read in onPostExecute, which runs after it.
         */
        private String label;

        @Override
        protected String doInBackground(String... params) {
            label = params[1];
            return NetworkUtil.fetchData(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed fetch (null) or an empty body leaves the subtitles as they were.
            if (result != null && result.length() != 0) {
                showSubtitles(result, label);
            }
        }
    }
}
