package com.cs.ramzaneidvideostatus2018;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the app's screen tests share: the video API on MockWebServer, opening the list, tapping a row. */
public abstract class AppTestBase {

    static final String THREE_VIDEOS = "{\"data\":["
            + "{\"video_name\":\"a\",\"video_url\":\"http://videos.example/1.mp4\"},"
            + "{\"video_name\":\"b\",\"video_url\":\"http://videos.example/2.mp4\"},"
            + "{\"video_name\":\"c\",\"video_url\":\"http://videos.example/3.mp4\"}]}";

    final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    /** Runs the main looper, with time for background threads, until done holds (at most 5 s). */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ListVideoActivity openList(Intent intent) throws Exception {
        final ListVideoActivity activity = Robolectric.buildActivity(ListVideoActivity.class, intent).setup().get();
        waitUntil(() -> activity.findViewById(R.id.rl_pb).getVisibility() == View.GONE
                || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    static ListVideoActivity openList(String pos) throws Exception {
        return openList(new Intent().putExtra("pos", pos));
    }

    static View row(ListVideoActivity activity, int position) {
        ListView listView = activity.findViewById(R.id.listView);
        return listView.getAdapter().getView(position, null, listView);
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    static String image(View row) {
        ImageView img = row.findViewById(R.id.img);
        return img.getResources().getResourceEntryName(shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    static Intent tap(ListVideoActivity activity, int position) {
        ListView listView = activity.findViewById(R.id.listView);
        listView.performItemClick(row(activity, position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
