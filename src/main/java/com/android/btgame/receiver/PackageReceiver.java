/*
 * Listens for package broadcasts and takes the package name from the intent's data string, then
 * logs any known action. On an add or replace of a package with a fixed prefix that isn't this
 * app, it deletes a cached apk file named from the package's last segment. On an add it also looks
 * up a stored AppInfo for the package, reports the install and deletes that entry's saved file.
 * Any exception is caught and printed, so a malformed intent never escapes onReceive.
 */
package com.android.btgame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.util.CommonUtils;
import com.android.btgame.util.Logger;
import com.android.btgame.util.ReportUtils;

public class PackageReceiver extends BroadcastReceiver {

    private String action;
    private String scheme;
    private String packageName;
    /**
     * Static, so it holds the context of the most recent broadcast.
     */
    private static Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context;
        action = intent.getAction();
        try {
            scheme = intent.getScheme();
            // The data string has the form "package:com.example.game"; splitting at ':' and taking
            // index 1 gives "com.example.game". An intent without data throws here and lands in
            // the catch.
            packageName = intent.getDataString().split(":")[1];
            if (action == Intent.ACTION_PACKAGE_ADDED) {
                Logger.logInfo(" ACTION_PACKAGE_ADDED  pkgName " + packageName + " scheme " + scheme);
                //如果已下载，安装完后删除安装包文件
                if (packageName.startsWith("com.douxie")) {

                    // The app's own package is skipped.
                    if(!packageName.equals(context.getPackageName())) {
                        // For "com.example.game.demo", lastIndexOf selects ".demo"; the next line
                        // drops the dot and uppercases it, giving "DEMO", so the deleted file is
                        // "DEMOmnqcj.apk" in the external game dir.
                        String pkgSuffix = CommonUtils.trimOrEmpty(packageName.substring(packageName.lastIndexOf(".")));
                        pkgSuffix = pkgSuffix.replace(".", "").toUpperCase();
                        CommonUtils.deleteGameFiles(CommonUtils.getExternalGameDir(pkgSuffix + "mnqcj.apk"));
                    }
                }

                // Only packages stored in the local AppInfo table get reported and have their
                // saved file removed.
                AppInfo info = AppInfoDaoHelper.getInstance().getAppByPackageName(packageName);
                if (info != null) {
                    ReportUtils.reportInstalled(info.getLocation(), info.getId(), info.getListId());
                    CommonUtils.deleteGameFiles(info.getSavePath());
                }
            } else if (action == Intent.ACTION_PACKAGE_CHANGED) {
                Logger.logInfo(" ACTION_PACKAGE_CHANGED  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_DATA_CLEARED) {
                Logger.logInfo(" ACTION_PACKAGE_DATA_CLEARED  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_FIRST_LAUNCH) {
                Logger.logInfo(" ACTION_PACKAGE_FIRST_LAUNCH  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_FULLY_REMOVED) {
                Logger.logInfo(" ACTION_PACKAGE_FULLY_REMOVED  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_NEEDS_VERIFICATION) {
                Logger.logInfo(" ACTION_PACKAGE_NEEDS_VERIFICATION  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_REMOVED) {
                Logger.logInfo(" ACTION_PACKAGE_REMOVED  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_REPLACED) {
                Logger.logInfo(" ACTION_PACKAGE_REPLACED  pkgName " + packageName + " scheme " + scheme);
                // A replace runs the same apk cleanup as an add, but does no lookup or report.
                if (packageName.startsWith("com.douxie")) {
                    if(!packageName.equals(context.getPackageName())) {
                        String pkgSuffix = CommonUtils.trimOrEmpty(packageName.substring(packageName.lastIndexOf(".")));
                        pkgSuffix = pkgSuffix.replace(".", "").toUpperCase();
                        CommonUtils.deleteGameFiles(CommonUtils.getExternalGameDir(pkgSuffix + "mnqcj.apk"));
                    }
                }
            } else if (action == Intent.ACTION_PACKAGE_RESTARTED) {
                Logger.logInfo(" ACTION_PACKAGE_RESTARTED  pkgName " + packageName + " scheme " + scheme);
            }

        } catch (Exception e) {
            // Failures such as a missing data string or a failed lookup are only printed; the
            // broadcast is otherwise ignored.
            e.printStackTrace();
        }
    }
}
