/*
 * Runs the path from the launcher to its first screen against a local VideoApiServer and prints
 * that screen instead of asserting on it. Robolectric records the launcher's started intent
 * without launching it, so the intent is replayed by hand. The new screen is then polled until its
 * progress panel is gone.
 */
package com.cs.ramzaneidvideostatus2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import videoapi.VideoApiServer;

/**
 * The app's start (README), not a test: a device's part under Robolectric. It starts the stand-in
 * video API server, opens the launcher, follows the activity that it starts, lets the list load and
 * prints what the screen shows, top to bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

    @Test
    public void start() throws Exception {
        // Listens on DEFAULT_PORT, the port of ApiClient's fallback base URL, since no
        // "api.base.url" property is set here.
        VideoApiServer server = new VideoApiServer(VideoApiServer.DEFAULT_PORT, "stubs/api/videos.json");
        try {
            Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            // Rebuilds the recorded activity from its class name with the same intent, so extras
            // such as "pos" reach it.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            View progress = screen.findViewById(R.id.rl_pb);
            // Polls up to 1000 times 10 ms, about 10 s, idling the main looper each round so
            // posted results run; on timeout it prints whatever is shown.
            for (int i = 0; i < 1000 && progress.getVisibility() != View.GONE; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // Stops the server even when setup throws, so the port is freed.
            server.stop();
        }
    }

    private static void print(View view) {
        // Hidden views are skipped together with their whole subtrees.
        if (!view.isShown()) {
            return;
        }
        // TextView is tested first, so subclasses such as buttons print their text.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Names an image by the resource it was created from.
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println("[image " + view.getResources().getResourceEntryName(id) + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
