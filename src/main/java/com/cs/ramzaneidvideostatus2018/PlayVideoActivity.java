/*
 * Plays one video from the shared static ListVideoActivity.video_array and lists the same entries
 * beneath it. onCreate plays the intent's "position", and each row tap also goes through
 * onItemClicked. onItemClicked rewrites every entry's current flag, refreshes the list, then
 * switches the VideoView's URI.
 */
package com.cs.ramzaneidvideostatus2018;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

/**
 * Plays ListVideoActivity.video_array's video at the extra "position", with the videos listed
 * below it; the playing one is marked current, so its row is hidden. Tapping a row plays it.
 */
public class PlayVideoActivity extends AppCompatActivity implements Customadapter.CatAdapterbigCallback {

    VideoView videoView;
    Customadapter customadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        videoView = findViewById(R.id.videoView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter works on the shared list itself, so flag changes made in onItemClicked show
        // once it is notified.
        customadapter = new Customadapter(this, ListVideoActivity.video_array, this);
        recyclerView.setAdapter(customadapter);

        // Defaults to 0 without the extra; video_array must already hold that index.
        onItemClicked(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onItemClicked(int position) {
        for (int i = 0; i < ListVideoActivity.video_array.size(); i++) {
            ListVideoActivity.video_array.get(i).setIscurrentclick(i == position);
        }
        // Rebinds the rows so they reflect the new flags.
        customadapter.notifyDataSetChanged();

        videoView.setVideoURI(Uri.parse(ListVideoActivity.video_array.get(position).getSong_url()));
        videoView.start();
    }
}
