/*
 * Robolectric tests, run against the backend stub, check that package broadcasts reach the
 * receiver the manifest declares. Added and replaced installs of a game delete its apk in the game
 * folder, while a removal keeps it. An added package with a stored record deletes the record's
 * saved file and sends exactly one install report. A broadcast with no data does not throw.
 */
package com.android.btgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.receiver.PackageReceiver;
import com.android.btgame.util.CommonUtils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Package broadcasts, sent as Android sends them, reach the manifest's PackageReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest extends BackendTest {
    /**
     * Delivers the broadcast to each receiver that the manifest declares for it (Robolectric's own
     * sendBroadcast drops the manifest's data scheme, so it would match none).
     */
    private static void send(String action, String packageName) throws Exception {
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match the package: URI, so a test cannot pass with the
        // broadcast reaching nothing.
        assertEquals(1, receivers.size());
        for (ResolveInfo receiver : receivers) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(context, intent);
        }
    }

    private static File newFile(String path) throws Exception {
        File file = new File(path);
        // mkdirs makes the game folder if it is missing; createNewFile must return true, so a file
        // left over from an earlier step fails the test.
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void addedOrReplacedGameDeletesItsApk() throws Exception {
        File apk = newFile(CommonUtils.getExternalGameDir("KOFmnqcj.apk"));
        send(Intent.ACTION_PACKAGE_ADDED, "com.douxie.game.kof");
        assertFalse(apk.exists());
        // The apk is made again after each broadcast, so each action is checked on its own; a
        // removal must leave it in place.
        newFile(apk.getPath());
        send(Intent.ACTION_PACKAGE_REPLACED, "com.douxie.game.kof");
        assertFalse(apk.exists());
        newFile(apk.getPath());
        send(Intent.ACTION_PACKAGE_REMOVED, "com.douxie.game.kof");
        assertTrue(apk.exists());
    }

    @Test
    public void addedAppWithRecordIsReportedAndItsFileDeleted() throws Exception {
        File saved = newFile(CommonUtils.getExternalGameDir("puzzle.apk"));
        ContentValues record = new ContentValues();
        record.put("packagename", "com.example.puzzle");
        record.put("location", "home");
        record.put("id", "1002");
        record.put("listId", "7");
        record.put("savePath", saved.getPath());
        SQLiteDatabase store = AppInfoDaoHelper.getInstance().getWritableDatabase();
        // The table is emptied first, so this one record is the only row and the report list can
        // be compared exactly.
        store.delete(AppInfoDaoHelper.TABLE, null, null);
        store.insert(AppInfoDaoHelper.TABLE, null, record);

        // A package with no record must add no report; the exact list compared below checks this.
        send(Intent.ACTION_PACKAGE_ADDED, "com.example.unknown");
        send(Intent.ACTION_PACKAGE_ADDED, "com.example.puzzle");
        // The report is sent from a worker thread, so the test polls until it arrives.
        waitFor(() -> !backend.reports.isEmpty());
        assertFalse(saved.exists());
        // The extra pause gives any second, unexpected report time to arrive before the exact
        // comparison.
        Thread.sleep(200);
        // The record's location, id and listId show up as the location, id and listid query
        // parameters.
        assertEquals("[/report/install?location=home&id=1002&listid=7]", backend.reports.toString());
    }

    @Test
    public void broadcastWithoutDataIsCaught() {
        // Passes when onReceive returns without throwing for an intent that has no package URI.
        new PackageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_ADDED));
    }
}
