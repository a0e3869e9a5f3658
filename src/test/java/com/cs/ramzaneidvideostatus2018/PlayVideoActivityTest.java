package com.cs.ramzaneidvideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest extends AppTestBase {

    static View rowOf(PlayVideoActivity player, int position) {
        RecyclerView recyclerView = player.findViewById(R.id.recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String playing(PlayVideoActivity player) {
        return shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString();
    }

    @Test
    public void playsTheTappedVideoWithItsRowHidden() throws Exception {
        server.enqueue(new MockResponse().setBody(THREE_VIDEOS));
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, tap(openList("1"), 1))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://videos.example/2.mp4", playing(player));
        assertEquals(View.GONE, rowOf(player, 1).getVisibility());
        assertEquals(View.VISIBLE, rowOf(player, 2).getVisibility());
        assertEquals("Ramzan Eid Video status 3", ((TextView) rowOf(player, 2).findViewById(R.id.tvName)).getText());

        rowOf(player, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://videos.example/3.mp4", playing(player));
        assertEquals(View.GONE, rowOf(player, 2).getVisibility());
        assertEquals(View.VISIBLE, rowOf(player, 1).getVisibility());
    }
}
