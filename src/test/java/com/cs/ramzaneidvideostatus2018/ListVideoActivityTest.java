/*
 * Exercises the video list screen against an OkHttp MockWebServer that each test loads with canned
 * replies. ApiClient is pointed at that server through the "api.base.url" property. Helpers open
 * the list and wait for it to settle, read a row's title and thumbnail, and tap a row to capture
 * the intent it starts; AppsAdaptersTest and PlayVideoActivityTest reuse them. The tests cover the
 * launcher hand-off, the request's shape, thumbnails by position, the "pos" = "2" mode, the player
 * hand-off and each failure path.
 */
package com.cs.ramzaneidvideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The video list; its helpers serve the other screen tests too. */
@RunWith(RobolectricTestRunner.class)
public class ListVideoActivityTest {

    /**
     * Three videos in the reply shape the list parses: an object whose "data" array holds
     * video_name and video_url pairs.
     */
    static final String THREE_VIDEOS = "{\"data\":["
            + "{\"video_name\":\"a\",\"video_url\":\"http://videos.example/1.mp4\"},"
            + "{\"video_name\":\"b\",\"video_url\":\"http://videos.example/2.mp4\"},"
            + "{\"video_name\":\"c\",\"video_url\":\"http://videos.example/3.mp4\"}]}";

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh server.
     */
    final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // ApiClient reads this property each time it builds a client, so clients built during the
        // test reach the mock server.
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Cleared first so later tests fall back to ApiClient's default URL.
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    /** Runs the main looper, with time for background threads, until done holds (at most 5 s). */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        // Returns silently on timeout, leaving the caller's asserts to report failure; done is
        // checked before each sleep, so a condition already true costs nothing.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ListVideoActivity openList(Intent intent) throws Exception {
        final ListVideoActivity activity = Robolectric.buildActivity(ListVideoActivity.class, intent).setup().get();
        // Settled means the progress panel is hidden or a toast appeared; failure paths may toast
        // while the panel stays up.
        waitUntil(() -> activity.findViewById(R.id.rl_pb).getVisibility() == View.GONE
                || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    static ListVideoActivity openList(String pos) throws Exception {
        return openList(new Intent().putExtra("pos", pos));
    }

    static View row(ListVideoActivity activity, int position) {
        ListView listView = activity.findViewById(R.id.listView);
        // Builds a fresh row with no view to reuse, so it works for positions not laid out on
        // screen.
        return listView.getAdapter().getView(position, null, listView);
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    static String image(View row) {
        ImageView img = row.findViewById(R.id.img);
        // Reports the drawable's source resource name, such as "v3".
        return img.getResources().getResourceEntryName(shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    static Intent tap(ListVideoActivity activity, int position) {
        ListView listView = activity.findViewById(R.id.listView);
        listView.performItemClick(row(activity, position), position, 0);
        // Runs work posted by the click before the started intent is read; null comes back if
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheFullList() throws Exception {
        server.enqueue(new MockResponse().setBody(THREE_VIDEOS));
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();

        assertEquals(ListVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertEquals(3, ((ListView) openList(intent).findViewById(R.id.listView)).getCount());
    }

    @Test
    public void listShowsTheFetchedVideosUnderTheBanner() throws Exception {
        server.enqueue(new MockResponse().setBody(THREE_VIDEOS));
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // Wi-Fi only
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        ListVideoActivity activity = openList("1");

        // takeRequest returns the first recorded request, the list's fetch.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/God/allvideo_status.php", request.getPath());
        // The category travels as a form-encoded body.
        assertEquals("category=ramadan", request.getBody().readUtf8());
        assertEquals("YOUR_API_KEY", request.getHeader("key"));

        assertTrue(activity.findViewById(R.id.adView).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pb).getVisibility());
        assertEquals(3, ((ListView) activity.findViewById(R.id.listView)).getCount());
        // Row index 2 is titled with 3, so titles count from 1; note the two spaces before the
        // number, unlike the player's rows.
        assertEquals("Ramzan Eid Video status  3", title(row(activity, 2)));
        assertEquals("v3", image(row(activity, 2)));
        // Each entry's song_url holds its item's video_url, in reply order.
        assertEquals("http://videos.example/2.mp4", ListVideoActivity.video_array.get(1).getSong_url());
    }

    @Test
    public void thumbnailsFollowThePosition() throws Exception {
        StringBuilder body = new StringBuilder("{\"data\":[");
        // 28 identical items, so only the position can decide each row's thumbnail.
        for (int i = 0; i < 28; i++) {
            body.append(i == 0 ? "" : ",").append("{\"video_name\":\"n\",\"video_url\":\"u\"}");
        }
        server.enqueue(new MockResponse().setBody(body + "]}"));
        ListVideoActivity activity = openList("1");

        // Positions 0, 17, 19 and 25 expect v1, v18, v20 and v26, one above the position, while 18
        // and 26 expect defaultimg.
        String[] expected = {"v1", "v18", "defaultimg", "v20", "v26", "defaultimg"};
        int[] positions = {0, 17, 18, 19, 25, 26};
        for (int i = 0; i < positions.length; i++) {
            assertEquals(expected[i], image(row(activity, positions[i])));
        }
    }

    @Test
    public void pos2ListsOnlyTheFirstVideoAndPassesFrom2() throws Exception {
        server.enqueue(new MockResponse().setBody(THREE_VIDEOS));
        ListVideoActivity activity = openList("2");

        // With "pos" = "2" only one row is listed, though three videos came back.
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getCount());
        // The tap passes the mode on as the "from" extra.
        assertEquals("2", tap(activity, 0).getStringExtra("from"));

        // With no video fetched there is no first row.
        server.enqueue(new MockResponse().setBody("{\"data\":[]}"));
        assertEquals(0, ((ListView) openList("2").findViewById(R.id.listView)).getCount());
    }

    @Test
    public void tapOpensThePlayerAfterTheInterstitial() throws Exception {
        server.enqueue(new MockResponse().setBody(THREE_VIDEOS));
        Intent intent = tap(openList("1"), 1);

        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped index travels as the int extra "position", which PlayVideoActivity reads.
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("1", intent.getStringExtra("from"));
    }

    @Test
    public void backClosesTheList() throws Exception {
        server.enqueue(new MockResponse().setBody(THREE_VIDEOS));
        ListVideoActivity activity = openList("1");

        // The back image closes the list.
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorPaths() throws Exception {
        // A non-2xx reply hides the panel and lists nothing, silently.
        server.enqueue(new MockResponse().setResponseCode(500));
        ListVideoActivity activity = openList("1");
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pb).getVisibility());
        // The adapter stays null, not merely empty.
        assertNull(((ListView) activity.findViewById(R.id.listView)).getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A reply without "data", or a row without a field: the message as a toast, no rows.
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
        openList("1");
        // The org.json message for the missing key becomes the toast text.
        assertEquals("No value for data", ShadowToast.getTextOfLatestToast());
        // Reset so the next wait ends on the new toast, not this one.
        ShadowToast.reset();
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"video_name\":\"a\"}]}"));
        ListAdapter adapter = ((ListView) openList("1").findViewById(R.id.listView)).getAdapter();
        assertEquals("No value for video_url", ShadowToast.getTextOfLatestToast());
        // A row missing video_url discards the whole reply, so no adapter is set.
        assertNull(adapter);

        // A network failure: its message as a toast.
        ShadowToast.reset();
        // With the server shut down the next connect fails; openList waits on the toast.
        server.shutdown();
        openList("1");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));

        // Offline: the toast, and no request is sent.
        ShadowToast.reset();
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With mobile marked disconnected, the list must see no connection.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        activity = openList("1");
        assertEquals("Internet connection is required", ShadowToast.getTextOfLatestToast());
        // Offline, the progress panel is left showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pb).getVisibility());
        // Neither the refused connect nor the offline open reached the server.
        assertEquals(3, server.getRequestCount()); // the three replies above
    }
}
