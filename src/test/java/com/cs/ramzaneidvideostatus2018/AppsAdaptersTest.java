/*
 * Checks that AppsAdapter1 and AppsAdapter2 each bind names and icons, round the icons with a 10
 * dp corner radius, and report icon taps. Each adapter is checked with its first list and again
 * after that list is replaced. The test class is itself the listener: taps land in tapped, and
 * check compares each row against its model. Rows are drawn inside a real PlayVideoActivity, which
 * needs one playable entry in video_array first.
 */
package com.cs.ramzaneidvideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsAdaptersTest implements AppsAdapter1.OnItemClickListener, AppsAdapter2.OnItemClickListener {

    /**
     * Every reported tap in arrival order; check reads only the newest.
     */
    final List<Model> tapped = new ArrayList<>();

    @Override
    public void onItemClick(Model model) {
        tapped.add(model);
    }

    /**
     * Required by a listener interface; unused by these checks.
     */
    @Override
    public void onadditem(Model item) {
    }

    @Override
    public void ondecreasecount(Model item) {
    }

    static Model app(String name, int imgid) {
        Model model = new Model();
        model.setName(name);
        model.setImgid(imgid);
        return model;
    }

    /** Shows the adapter in a RecyclerView of the app's player screen; check waits for its icons. */
    static RecyclerView show(PlayVideoActivity activity, RecyclerView.Adapter<?> adapter) {
        final RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        return recyclerView;
    }

    static ImageView icon(RecyclerView recyclerView, int row) {
        return recyclerView.getChildAt(row).findViewById(R.id.iv_icon);
    }

    void check(final RecyclerView recyclerView, final List<Model> apps, float cornerRadius) throws Exception {
        // Waits until the row count matches and the last icon is already a RoundedBitmapDrawable;
        // on timeout the asserts below fail instead.
        ListVideoActivityTest.waitUntil(() -> recyclerView.getChildCount() == apps.size()
                && icon(recyclerView, apps.size() - 1).getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals(apps.size(), recyclerView.getChildCount());
        for (int row = 0; row < apps.size(); row++) {
            TextView name = recyclerView.getChildAt(row).findViewById(R.id.tv_appname);
            assertEquals(apps.get(row).getName(), name.getText().toString());
            // Each name view must be selected after binding.
            assertTrue(name.isSelected());
            RoundedBitmapDrawable drawable = (RoundedBitmapDrawable) icon(recyclerView, row).getDrawable();
            assertEquals(cornerRadius, drawable.getCornerRadius(), 0);
            // Clicking the icon must report that row's exact model instance.
            icon(recyclerView, row).performClick();
            assertSame(apps.get(row), tapped.get(tapped.size() - 1));
        }
    }

    @Test
    public void bothAdaptersBindNamesAndRoundedIconsAndReportTaps() throws Exception {
        List<Model> apps = Arrays.asList(app("Alpha", R.mipmap.v1), app("Beta", R.mipmap.v2));
        List<Model> filtered = Arrays.asList(app("Gamma", R.mipmap.v3));
        // PlayVideoActivity.onCreate plays video_array's entry 0, so the list is reset to one
        // entry with a URL before the activity is built.
        ListVideoActivity.video_array.clear();
        ListVideoActivity.video_array.add(app("Video", R.mipmap.v1));
        ListVideoActivity.video_array.get(0).setSong_url("http://videos.example/1.mp4");
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class).setup().get();

        AppsAdapter1 adapter1 = new AppsAdapter1(apps, activity, this);
        RecyclerView recyclerView = show(activity, adapter1);
        // The expected radius is the adapter's own dpToPx(10), so the check holds at any screen
        // density.
        check(recyclerView, apps, adapter1.dpToPx(10));
        // After setFilter the same RecyclerView must show only the one filtered row.
        adapter1.setFilter(filtered);
        check(recyclerView, filtered, adapter1.dpToPx(10));

        AppsAdapter2 adapter2 = new AppsAdapter2(apps, activity, this);
        recyclerView = show(activity, adapter2);
        check(recyclerView, apps, adapter2.dpToPx(10));
        // setitem with false must likewise replace the rows with filtered.
        adapter2.setitem(filtered, false);
        check(recyclerView, filtered, adapter2.dpToPx(10));
    }
}
