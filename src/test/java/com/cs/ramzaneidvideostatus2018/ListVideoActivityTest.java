package com.cs.ramzaneidvideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListVideoActivityTest extends AppTestBase {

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
        ListVideoActivity activity = openList("1");

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/God/allvideo_status.php", request.getPath());
        assertEquals("category=ramadan", request.getBody().readUtf8());
        assertEquals("YOUR_API_KEY", request.getHeader("key"));

        assertTrue(activity.findViewById(R.id.adView).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pb).getVisibility());
        assertEquals(3, ((ListView) activity.findViewById(R.id.listView)).getCount());
        assertEquals("Ramzan Eid Video status  3", title(row(activity, 2)));
        assertEquals("v3", image(row(activity, 2)));
        assertEquals("http://videos.example/2.mp4", ListVideoActivity.video_array.get(1).getSong_url());
    }

    @Test
    public void thumbnailsFollowThePosition() throws Exception {
        StringBuilder body = new StringBuilder("{\"data\":[");
        for (int i = 0; i < 28; i++) {
            body.append(i == 0 ? "" : ",").append("{\"video_name\":\"n\",\"video_url\":\"u\"}");
        }
        server.enqueue(new MockResponse().setBody(body + "]}"));
        ListVideoActivity activity = openList("1");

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

        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getCount());
        assertEquals("2", tap(activity, 0).getStringExtra("from"));
    }

    @Test
    public void tapOpensThePlayerAfterTheInterstitial() throws Exception {
        server.enqueue(new MockResponse().setBody(THREE_VIDEOS));
        Intent intent = tap(openList("1"), 1);

        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("1", intent.getStringExtra("from"));
    }

    @Test
    public void backClosesTheList() throws Exception {
        server.enqueue(new MockResponse().setBody(THREE_VIDEOS));
        ListVideoActivity activity = openList("1");

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorPaths() throws Exception {
        // A non-2xx reply hides the panel and lists nothing, silently.
        server.enqueue(new MockResponse().setResponseCode(500));
        ListVideoActivity activity = openList("1");
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pb).getVisibility());
        assertNull(((ListView) activity.findViewById(R.id.listView)).getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A reply without "data", or a row without a field: the message as a toast, no rows.
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
        openList("1");
        assertEquals("No value for data", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"video_name\":\"a\"}]}"));
        ListAdapter adapter = ((ListView) openList("1").findViewById(R.id.listView)).getAdapter();
        assertEquals("No value for video_url", ShadowToast.getTextOfLatestToast());
        assertNull(adapter);

        // A network failure: its message as a toast.
        ShadowToast.reset();
        server.shutdown();
        openList("1");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));

        // Offline: the toast, and no request is sent.
        ShadowToast.reset();
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        activity = openList("1");
        assertEquals("Internet connection is required", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pb).getVisibility());
        assertEquals(3, server.getRequestCount()); // the three replies above
    }
}
