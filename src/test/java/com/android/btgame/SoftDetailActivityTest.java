/*
 * Drives the app detail screen under Robolectric through the BackendTest base, one test per area:
 * the home tab's summary toggle and paged grids, hidden sections when lists are empty, the
 * screenshot strip handing off to the image browser and its cache, and the strategy tab. Every
 * test goes through start, which launches the activity for an app id and blocks until the short
 * summary is filled, so assertions run only after the detail data has arrived. The names helper
 * then reads a grid's current page as a string of digits.
 */
package com.android.btgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.common.Constants;
import com.android.btgame.common.ObjectParser;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.fragment.SoftDetailHomeFragment;
import com.android.btgame.model.AppBrief;
import com.android.btgame.view.imagebrowse.activity.ImageBrowseActivity;
import com.oem.a_mzldjm_3154402_game.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail screen of an app on the backend stand-in: home tab, screenshots, strategy tab. */
@RunWith(RobolectricTestRunner.class)
public class SoftDetailActivityTest extends BackendTest {
    /**
     * setup() takes the activity through create, start and resume; the wait on the short summary
     * text marks the end of the asynchronous detail load, since no assertion on the screen is
     * meaningful before it.
     */
    private static SoftDetailActivity start(String appId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftDetailActivity.class)
                .putExtra("appid", appId);
        SoftDetailActivity activity = Robolectric.buildActivity(SoftDetailActivity.class, intent).setup().get();
        TextView summary = activity.findViewById(R.id.soft_summary_short);
        waitFor(() -> summary.getText().length() > 0);
        return activity;
    }

    /**
     * Joins the digits of each item name on the grid's current page, so a page holding items named
     * "F 1" to "F 4" reads as "1234"; this relies on every name carrying its number.
     */
    private static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(((AppInfo) grid.getAdapter().getItem(i)).name.replaceAll("\\D", ""));
        }
        return names.toString();
    }

    @Test
    public void homeTabShowsTheAppAndPagesItsGrids() throws Exception {
        SoftDetailActivity activity = start("1001");
        TextView shortSummary = activity.findViewById(R.id.soft_summary_short);
        TextView summary = activity.findViewById(R.id.summary_soft);
        assertEquals("A classic fighting game.", shortSummary.getText().toString().trim());
        // The open/close arrow swaps which of the two summaries is visible, and a second click
        // returns to the collapsed state.
        activity.findViewById(R.id.iv_open_close).performClick();
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals(View.GONE, shortSummary.getVisibility());
        activity.findViewById(R.id.iv_open_close).performClick();
        assertEquals(View.GONE, summary.getVisibility());
        assertEquals(View.VISIBLE, shortSummary.getVisibility());

        GridView favorites = activity.findViewById(R.id.soft_detail_favorite);
        View change = activity.findViewById(R.id.ll_change);
        assertEquals(View.VISIBLE, change.getVisibility());
        // Favorites page four at a time: nine items give pages 1234, 5678 and 9, and a click past
        // the last page wraps back to the first.
        assertEquals("1234", names(favorites));
        change.performClick();
        assertEquals("5678", names(favorites));
        change.performClick();
        assertEquals("9", names(favorites));
        change.performClick();
        assertEquals("1234", names(favorites));
        GridView sameFirm = activity.findViewById(R.id.soft_detail_favorite2);
        // The same-firm grid pages the same way; its five items give 1234 and then 5.
        assertEquals("1234", names(sameFirm));
        activity.findViewById(R.id.ll_change2).performClick();
        assertEquals("5", names(sameFirm));

        // Shorter lists arrive while a later page shows: each grid goes back to its first page.
        SoftDetailHomeFragment home = (SoftDetailHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_soft_detail + ":0");
        // This click leaves favorites on its second page (5678) before the one-item list arrives,
        // so seeing 1 proves the page index was reset rather than kept past the new end.
        change.performClick();
        home.onPeopleFavoriteLoaded(ObjectParser.parseList("[{\"name\":\"F 1\"}]", AppInfo.class));
        assertEquals("1", names(favorites));
        AppBrief brief = new AppBrief();
        // changshang carries the same-firm list as a JSON string; the grid is still on its second
        // page (5) from the earlier click.
        brief.changshang = "[{\"name\":\"S 7\"}]";
        home.onBriefReceived(brief);
        assertEquals("7", names(sameFirm));
    }

    @Test
    public void emptyListsHideTheirSections() throws Exception {
        SoftDetailActivity activity = start("1002");
        // App 1002's lists are empty, so both divider lines, both sections and the screenshot
        // strip must be gone.
        for (int id : new int[]{R.id.v_line_one, R.id.ll_people_favorite, R.id.v_line_two,
                R.id.ll_same_firm_game, R.id.horizontal_layout}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void screenshotTapOpensTheBrowserWhichCachesTheImages() throws Exception {
        SoftDetailActivity activity = start("1001");
        RecyclerView screenshots = activity.findViewById(R.id.horizontal_layout);
        // Item views are bound only after layout, so the test waits for position 1 before tapping
        // the second screenshot.
        waitFor(() -> screenshots.findViewHolderForAdapterPosition(1) != null);
        screenshots.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), intent.getComponent().getClassName());
        // The browser receives the full URL list rather than just the tapped image, plus the
        // tapped index and a cache directory path.
        assertEquals(Arrays.asList(Constants.URL_BASE_HOST + "img/shot1.png", Constants.URL_BASE_HOST + "img/shot2.png"),
                intent.getStringArrayListExtra("image_urls"));
        assertEquals(1, intent.getIntExtra("current_page", 0));
        File cache = new File(intent.getStringExtra("cache_file_path"));

        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        ViewPager pager = browser.findViewById(R.id.vp_image_browse);
        assertEquals(1, pager.getCurrentItem());
        byte[] shot2 = Files.readAllBytes(Paths.get("stubs/data/img/shot2.png"));
        // Both pages need a drawable: with current item 1 of two, the pager keeps both page views
        // as children.
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        // Each page shows its image from the cache file, so both files are there by now.
        File[] files = cache.listFiles();
        assertEquals(2, files.length);
        // Cached file names are not predicted, so the loop only checks that some file's bytes
        // equal shot2.png.
        boolean cachedShot2 = false;
        for (File file : files) {
            cachedShot2 |= Arrays.equals(shot2, Files.readAllBytes(file.toPath()));
        }
        assertTrue(cachedShot2);
    }

    @Test
    public void strategyTabListsStrategiesAndOpensOne() throws Exception {
        SoftDetailActivity activity = start("1001");
        RecyclerView list = activity.findViewById(R.id.comment_listview);
        // Waiting for position 1 makes sure both strategy rows are bound before their text is
        // read.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Beginner guide", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Combo list", ((TextView) second).getText());
        second.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A strategy opens as an ACTION_VIEW intent on its page URL, and the list still holds two
        // items after the tap.
        assertEquals(Constants.URL_BASE_HOST + "gonglue/2.html", intent.getDataString());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
