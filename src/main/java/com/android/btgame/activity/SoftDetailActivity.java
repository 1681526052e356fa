/*
 * Two tabs share one activity, which fetches the app's detail JSON and hands its parts to the tab
 * listeners that have registered. Data and listeners may arrive in either order. loadDetail stores
 * the parsed parts on the UI thread and then pushes them, and each setter pushes again, so a tab
 * gets the data whether it registers before or after the load ends. The pager reports page 0 as
 * shown and any other page as hidden to the single visibility listener.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.android.btgame.common.Constants;
import com.android.btgame.common.ObjectParser;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.fragment.SoftDetailHomeFragment;
import com.android.btgame.fragment.SoftDetailStrategyFragment;
import com.android.btgame.model.AppBrief;
import com.android.btgame.model.StrategyInfo;
import com.android.btgame.util.CommonUtils;
import com.android.btgame.util.Logger;
import com.oem.a_mzldjm_3154402_game.R;

import java.util.List;

/**
 * An app's detail screen, started with the extra "appid": loads that app from the backend and
 * pushes it to the home and strategy tabs through their listeners.
 */
public class SoftDetailActivity extends FragmentActivity {

    /**
     * Told when the page at position 0 is selected or left.
     */
    public interface PageVisibilityListener {
        void onPageShow();

        void onPageHide();
    }

    /**
     * pushDetail calls onBriefUpdated and then onBriefReceived, both with the same AppBrief
     * object.
     */
    public interface AppBriefListener {
        void onBriefUpdated(AppBrief appBrief);

        void onBriefReceived(AppBrief appBrief);
    }

    public interface AppListListener {
        void onPeopleFavoriteLoaded(List<AppInfo> apps);
    }

    public interface StrategyListener {
        void onStrategiesLoaded(List<StrategyInfo> strategies);
    }

    private PageVisibilityListener pageVisibilityListener;
    private AppBriefListener appBriefListener;
    private AppListListener appListListener;
    private StrategyListener strategyListener;
    /**
     * The three loaded fields are written only inside runOnUiThread, never from the loader thread.
     */
    private AppBrief appBrief;
    private List<AppInfo> peopleFavoriteList;
    private List<StrategyInfo> strategies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_detail);
        final String appId = getIntent().getStringExtra("appid");
        // Only the home tab is given the appid argument.
        final Fragment[] tabs = {new SoftDetailHomeFragment(), new SoftDetailStrategyFragment()};
        Bundle args = new Bundle();
        args.putString("appid", appId);
        tabs[0].setArguments(args);
        // Titles are indexed by pager position, so the array needs at least as many entries as
        // there are tabs (two).
        final String[] titles = getResources().getStringArray(R.array.soft_detail_tabs);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_soft_detail);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the fragments made above rather than new ones; FragmentPagerAdapter asks
                // for an item only when it holds no fragment for that position.
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page changes before a visibility listener registers are ignored.
                if (pageVisibilityListener == null) {
                    return;
                }
                // Example: swiping to the strategy tab (position 1) calls onPageHide, and swiping
                // back to 0 calls onPageShow.
                if (position == 0) {
                    pageVisibilityListener.onPageShow();
                } else {
                    pageVisibilityListener.onPageHide();
                }
            }
        });
        // Started after the pager is set up, so the load may finish before or after the tabs
        // register.
        loadDetail(appId);
    }

    /**
     * Loads the app's detail off the UI thread, then pushes it to the listeners on the UI thread.
     */
    private void loadDetail(final String appId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For example, appid 42 requests app/42.json under URL_BASE_HOST, and the body
                    // is decoded as UTF-8.
                    String json = new String(CommonUtils.readUrl(
                            Constants.URL_BASE_HOST + "app/" + appId + ".json"), "UTF-8");
                    // Empty text gives a null brief, so the next line throws and the catch logs
                    // it; nothing is pushed.
                    final AppBrief brief = ObjectParser.parseObject(json, AppBrief.class);
                    // xihuan and gonglue hold raw JSON arrays; they are parsed here on the worker
                    // thread, not on the UI thread.
                    final List<AppInfo> favorites = ObjectParser.parseList(brief.xihuan, AppInfo.class);
                    final List<StrategyInfo> strategyList = ObjectParser.parseList(brief.gonglue, StrategyInfo.class);
                    // Fields are assigned and listeners called on the UI thread, because listeners
                    // may touch views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appBrief = brief;
                            peopleFavoriteList = favorites;
                            strategies = strategyList;
                            pushDetail();
                            pushStrategies();
                        }
                    });
                } catch (Exception e) {
                    // Any failure (network, HTTP status or parse) leaves the fields null and is
                    // only logged, so no listener receives data.
                    Logger.logInfo("loading app " + appId + " failed: " + e);
                }
            }
        }).start();
    }

    private void pushDetail() {
        // Nothing is pushed until both the data and the brief listener exist; whichever of them
        // comes second triggers the push.
        if (appBrief == null || appBriefListener == null) {
            return;
        }
        appBriefListener.onBriefUpdated(appBrief);
        appBriefListener.onBriefReceived(appBrief);
        // appListListener has no null check of its own, so a non-null brief listener needs a
        // non-null list listener too.
        appListListener.onPeopleFavoriteLoaded(peopleFavoriteList);
    }

    private void pushStrategies() {
        // The check is on appBrief, not on strategies, so a brief without gonglue pushes a null
        // list.
        if (appBrief != null && strategyListener != null) {
            strategyListener.onStrategiesLoaded(strategies);
        }
    }

    /**
     * Registers the home tab's listeners and gives them what is already loaded.
     */
    public void setDetailListeners(PageVisibilityListener pageVisibilityListener,
                                   AppBriefListener appBriefListener, AppListListener appListListener) {
        this.pageVisibilityListener = pageVisibilityListener;
        this.appBriefListener = appBriefListener;
        this.appListListener = appListListener;
        // Pushes at once in case the detail loaded before this tab registered.
        pushDetail();
    }

    /**
     * Registers the strategy tab's listener and gives it what is already loaded.
     */
    public void setStrategyListener(StrategyListener strategyListener) {
        this.strategyListener = strategyListener;
        // Pushes at once in case the strategies were already loaded.
        pushStrategies();
    }
}
