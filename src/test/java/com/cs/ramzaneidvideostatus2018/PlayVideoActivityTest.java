/*
 * Drives the player from the app's real start. A local VideoApiServer feeds the list, and a tap on
 * row 1 yields the player's intent. The test then checks which URL plays and which row is hidden,
 * before and after tapping row 2. The server and property are torn down before the player checks,
 * since the player reads the already filled static video_array.
 */
package com.cs.ramzaneidvideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    static View rowOf(PlayVideoActivity player, int position) {
        RecyclerView recyclerView = player.findViewById(R.id.recyclerView);
        // Only rows laid out on screen have a holder; others give null.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String playing(PlayVideoActivity player) {
        // The URI string last handed to the VideoView.
        return shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString();
    }

    /** From the app's start with the stand-in server's videos, as the README's start runs them. */
    @Test
    public void playsTheTappedVideoWithItsRowHidden() throws Exception {
        // Port 0 lets the system pick a free port, read back for the base URL.
        VideoApiServer server = new VideoApiServer(0, "stubs/api/videos.json");
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort() + "/");
        PlayVideoActivity player;
        try {
            MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListVideoActivity list = ListVideoActivityTest.openList(shadowOf(launcher).getNextStartedActivity());
            player = Robolectric.buildActivity(PlayVideoActivity.class, ListVideoActivityTest.tap(list, 1)).setup().get();
        } finally {
            System.clearProperty("api.base.url");
            server.stop();
        }
        // Runs main-thread work left from the player's start before asserting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://videos.example/ramadan/2.mp4", playing(player));
        // The playing row is hidden while the next one is shown.
        assertEquals(View.GONE, rowOf(player, 1).getVisibility());
        assertEquals(View.VISIBLE, rowOf(player, 2).getVisibility());
        // Player rows use a single space before the number.
        assertEquals("Ramzan Eid Video status 3", ((TextView) rowOf(player, 2).findViewById(R.id.tvName)).getText());

        rowOf(player, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping row 2 must switch playback and swap which row is hidden.
        assertEquals("https://videos.example/ramadan/3.mp4", playing(player));
        assertEquals(View.GONE, rowOf(player, 2).getVisibility());
        assertEquals(View.VISIBLE, rowOf(player, 1).getVisibility());
    }
}
