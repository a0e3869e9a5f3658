/*
 * Opens the video list with "pos" set to "1", then finishes itself.
 */
package com.cs.ramzaneidvideostatus2018;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: opens the full video list ("pos" = "1").
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ListVideoActivity.class).putExtra("pos", "1"));
        // Without finish, back from the list would land on this empty screen.
        finish();
    }
}
