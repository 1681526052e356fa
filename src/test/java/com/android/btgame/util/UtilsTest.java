/*
 * Exercises the view and utility classes directly under Robolectric, each test building only what
 * its calls need: a bare Activity for the views, the shared AppInfoDaoHelper database for the
 * badge, and an hdpi configuration for the density conversions. The tests share no setup; the
 * badge test empties the table itself before counting.
 */
package com.android.btgame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The views and utilities, called as the app's code calls them. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void clearEditTextShowsItsIconOnlyWhileFocusedWithTextAndClearsOnATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearEditText edit = new ClearEditText(activity);
        activity.setContentView(edit);
        edit.setText("abc");
        // Index 2 of getCompoundDrawables is the right drawable, the clear icon; text alone does
        // not show it without focus.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);
        edit.setText("");
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("abc");
        edit.layout(0, 0, 400, 80);
        int iconWidth = edit.getCompoundDrawables()[2].getIntrinsicWidth();
        // With the view 400 px wide, a tap 40 px left of the icon lands on the text and must leave
        // it untouched.
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400 - iconWidth - 40, 40, 0));
        assertEquals("abc", edit.getText().toString());
        // This tap lands at the icon's centre, just inside the right padding, so it clears the
        // text.
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400 - edit.getPaddingRight() - iconWidth / 2, 40, 0));
        assertEquals("", edit.getText().toString());
        edit.startShakeAnimation();
        assertNotNull(edit.getAnimation());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void appResourceUtilsRunsOnTheUiThreadConvertsAndShowsTheBadge() throws Exception {
        boolean[] ran = new boolean[2];
        // Called on the main thread, the runnable runs at once.
        AppResourceUtils.runOnUiThread(() -> ran[0] = true);
        assertTrue(ran[0]);
        // From another thread the runnable is posted to the main looper, which under Robolectric
        // runs it only when idled; join makes sure the post happened before the check.
        Thread other = new Thread(() -> AppResourceUtils.runOnUiThread(() -> ran[1] = true));
        other.start();
        other.join();
        assertFalse(ran[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[1]);

        // hdpi has density 1.5: 10 dp is 15 px and 15 px is 10 dp.
        assertEquals(15, AppResourceUtils.dpToPx(10));
        assertEquals(10, AppResourceUtils.pxToDp(15));

        AppInfoDaoHelper store = AppInfoDaoHelper.getInstance();
        // The helper is a shared instance, so the table is cleared first to get a known count of
        // zero, which hides the badge.
        store.getWritableDatabase().delete(AppInfoDaoHelper.TABLE, null, null);
        TextView badge = new TextView(RuntimeEnvironment.getApplication());
        AppResourceUtils.updateDownloadBadge(badge);
        assertEquals(View.GONE, badge.getVisibility());
        ContentValues record = new ContentValues();
        record.put("packagename", "com.example.puzzle");
        store.getWritableDatabase().insert(AppInfoDaoHelper.TABLE, null, record);
        // The same package inserted twice counts as two rows, so the badge shows 2.
        store.getWritableDatabase().insert(AppInfoDaoHelper.TABLE, null, record);
        AppResourceUtils.updateDownloadBadge(badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void randomIntStaysWithinMinAndMax() {
        boolean sawMax = false;
        // 300 draws between 3 and 5 make missing 5 very unlikely, so sawMax catches a max bound
        // that was left exclusive.
        for (int i = 0; i < 300; i++) {
            int value = CommonUtils.randomInt(3, 5);
            assertTrue(value >= 3 && value <= 5);
            sawMax |= value == 5;
        }
        assertTrue(sawMax);
    }

    @Test
    public void formatSizeGivesMegabytesWithOneDecimal() {
        // 1572864 bytes is 1.5 MiB (1572864 / 1048576), and 1000 bytes rounds down to 0.0.
        assertEquals("1.5M", CommonUtils.formatSize(1572864));
        assertEquals("0.0M", CommonUtils.formatSize(1000));
        assertEquals("2.1M", CommonUtils.formatSize(-1));
    }

    @Test
    public void defaultIconDrawableDrawsTheIconInItsBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultIconDrawable drawable = new DefaultIconDrawable(activity);
        // A 48 by 48 box at (10, 20); drawing must hand exactly these bounds to the inner
        // defaultIcon.
        drawable.setBounds(10, 20, 58, 68);
        drawable.draw(new Canvas());
        assertEquals(new Rect(10, 20, 58, 68), drawable.defaultIcon.getBounds());
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The dialog rect spans the display width and three quarters of that in height, so a 480
        // px wide display gives 480 by 360.
        assertEquals(new Rect(0, 0, width, width * 3 / 4), drawable.getDialogRect(activity));
    }

    @Test
    public void umengAnalyticsCallsTheSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls follow the SDK's lifecycle order: init and configuration, then resume, page start,
        // event, page end, pause and kill; the test passes if none of them throws.
        UmengAnalytics.initAnalytics(activity, UmengAnalytics.umengAppKeyPrimary, UmengAnalytics.channelName);
        UmengAnalytics.setDebugMode(true);
        UmengAnalytics.setScenarioType(activity, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UmengAnalytics.disableDefaultReporting();
        UmengAnalytics.onResume(activity);
        UmengAnalytics.onPageStart("detail");
        UmengAnalytics.onEventWithMap(activity, "download", Collections.singletonMap("id", "1001"), 1);
        UmengAnalytics.onPageEnd("detail");
        UmengAnalytics.onPause(activity);
        UmengAnalytics.onKillProcess(activity);
    }
}
