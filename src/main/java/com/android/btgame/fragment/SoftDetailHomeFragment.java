/*
 * Drives the home tab of an app detail screen: a collapsible summary, a horizontal strip of
 * screenshots, and two grids of related apps shown four per page. The hosting SoftDetailActivity
 * feeds it through the three listeners registered in onStart. onBriefUpdated parses the detail app
 * and binds the summary and images, onBriefReceived parses the second grid's list out of the
 * brief, and onPeopleFavoriteLoaded hands over the first grid's list. Each grid keeps its own
 * list, page count and page index, and its change button steps that index round in a cycle. The
 * root view is inflated once and reused each time the fragment's view is recreated.
 */
package com.android.btgame.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.adapter.AppGridAdapter;
import com.android.btgame.common.ObjectParser;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.AppBrief;
import com.android.btgame.model.ScreenShot;
import com.android.btgame.view.AppDetailHorizontalScrollView;
import com.oem.a_mzldjm_3154402_game.R;

import java.util.Arrays;
import java.util.List;

public class SoftDetailHomeFragment extends BaseFragment implements View.OnClickListener,
        SoftDetailActivity.PageVisibilityListener,
        SoftDetailActivity.AppBriefListener, SoftDetailActivity.AppListListener {

    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.v_line_two)
    View vLineTwo;
    @BindView(R.id.ll_people_favorite)
    LinearLayout llPeopleFavorite;
    @BindView(R.id.ll_same_firm_game)
    LinearLayout llSameFirmGame;
    Unbinder unbinder;
    private View rootView;
    private TextView summaryText;
    private TextView shortSummaryText;

    private ImageView openCloseIcon;
    /**
     * Records which of the two summary views is showing, so the arrow toggle knows which way to
     * flip.
     */
    private boolean summaryExpanded = false;
    /**
     * Set from the detail app's source URL, or from its id when the URL is empty; summary and
     * images are bound only when this ends up non-empty.
     */
    private String sourceKey = "";
    private AppInfo detailApp;
    private AppBrief appBrief;
    private long timestamp;
    private ImageView changeImage;
    private Animation changeAnimation;
    private LinearLayout changeLayout;
    private List<AppInfo> peopleFavoriteList;
    private int peoplePageCount;
    private int peoplePageIndex = 0;
    private int sameFirmPageIndex = 0;
    private int sameFirmPageCount;
    private AppGridAdapter peopleFavoriteAdapter;
    private AppGridAdapter sameFirmAdapter;
    private ImageView changeImageTwo;
    private AppDetailHorizontalScrollView imageScroll;
    private String[] imageUrls;
    private ScreenShot screenShot;
    private String appId="";
    private GridView peopleFavoriteGrid;
    private GridView sameFirmGrid;
    private LinearLayout changeLayoutTwo;
    private String lastId ="";
    private int columnCount;
    /**
     * Page size shared by both grids; it sets the slice bounds, the page counts and the threshold
     * for showing a change button.
     */
    private final int itemsPerPage = 4;
    private Activity activity;
    private List<AppInfo> sameFirmList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        Bundle args = getArguments();
        // With no arguments appId keeps its empty default.
        if(args != null) {
            appId = args.getString("appid");
        }
    }

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The cached view survives onDestroyView, so only the first call inflates it and looks up
        // its children.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_soft_detail_home_view, null);
            ButterKnife.bind(this, rootView);

            initViews(rootView);

        }
        // A reused view can still be attached to the previous container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again on every call restores the four bound fields that unbind set to null in
        // onDestroyView, and keeps the unbinder matched to the current binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    /**
     * Every lookup reads the rootView field, which is the same object passed in; the views found
     * here must exist before any listener callback arrives.
     */
    private void initViews(View view) {
        changeImage = (ImageView) rootView.findViewById(R.id.game_img_change);
        changeImageTwo = (ImageView) rootView.findViewById(R.id.game_img_change2);
        // A single animation instance is shared by both change icons.
        changeAnimation = AnimationUtils.loadAnimation(changeImage.getContext(), R.anim.game_change_img_anim);
        changeAnimation.setInterpolator(new DecelerateInterpolator());
                changeLayout = (LinearLayout) rootView.findViewById(R.id.ll_change);
        changeLayoutTwo = (LinearLayout) rootView.findViewById(R.id.ll_change2);
        changeLayout.setOnClickListener(this);
        changeLayoutTwo.setOnClickListener(this);
        openCloseIcon = (ImageView) rootView.findViewById(R.id.iv_open_close);
        summaryText = (TextView)rootView.findViewById(R.id.summary_soft);
        shortSummaryText = (TextView)rootView.findViewById(R.id.soft_summary_short);
        imageScroll = (AppDetailHorizontalScrollView) rootView.findViewById(R.id.horizontal_layout);
        // The screenshot strip is kept out of nested scrolling with its parent.
        imageScroll.setNestedScrollingEnabled(false);
        peopleFavoriteGrid = (GridView)rootView.findViewById(R.id.soft_detail_favorite);
        sameFirmGrid = (GridView)rootView.findViewById(R.id.soft_detail_favorite2);
        openCloseIcon.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        // The host must be a SoftDetailActivity or this cast fails; the fragment registers itself
        // in all three listener roles each time it starts.
        super.onStart();
        ((SoftDetailActivity) activity).setDetailListeners(this, this, this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_open_close:
                if (summaryExpanded) {
                    summaryText.setVisibility(View.GONE);
                    shortSummaryText.setVisibility(View.VISIBLE);
                    openCloseIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_open));
                    summaryExpanded = false;
                } else {
                    openCloseIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_close));
                    summaryText.setVisibility(View.VISIBLE);
                    shortSummaryText.setVisibility(View.GONE);
                    summaryExpanded = true;
                }
                break;
            case R.id.ll_change:
                changeImage.startAnimation(changeAnimation);
                // The index wraps from the last page back to the first: with 3 pages, index 2 goes
                // to 0 and index 1 goes to 2. The change button is made visible only when the list
                // has more than one page.
                if(peoplePageIndex == peoplePageCount - 1) {
                    peoplePageIndex = 0;
                } else {
                    peoplePageIndex += 1;
                }
                showPeoplePage();
                break;
            case R.id.ll_change2:
                changeImageTwo.startAnimation(changeAnimation);
                if(sameFirmPageIndex == sameFirmPageCount - 1) {
                    sameFirmPageIndex = 0;
                } else {
                    sameFirmPageIndex += 1;
                }
                showSameFirmPage();
                break;


        }
    }

    private void showPeopleFavorite(List<AppInfo> list) {
        peopleFavoriteList = list;
        // The change button appears only when there is more than one page: 4 items hide it, 5 show
        // it.
        if (peopleFavoriteList != null && peopleFavoriteList.size() > itemsPerPage) {
            changeLayout.setVisibility(View.VISIBLE);
        } else {
            changeLayout.setVisibility(View.GONE);
        }
        if(  peopleFavoriteList!=null && peopleFavoriteList.size()>0) {
            int count = peopleFavoriteList.size();
            // Page count is the ceiling of count / itemsPerPage: 8 items give 2 pages, 9 give 3.
            // A shorter new list that leaves the page index past the last page goes back to the
            // first page.
            peoplePageCount = count% itemsPerPage == 0 ? count/ itemsPerPage : count/ itemsPerPage + 1;
            if(peoplePageIndex >= peoplePageCount) {
                peoplePageIndex = 0;
            }
            vLineOne.setVisibility(View.VISIBLE);
            llPeopleFavorite.setVisibility(View.VISIBLE);
            showPeoplePage();
        }else{
            // A null or empty list hides both the section and its divider line; a later list with
            // items shows them again.
            vLineOne.setVisibility(View.GONE);
            llPeopleFavorite.setVisibility(View.GONE);
        }
    }

    private void loadSameFirm() {
        // Needs appBrief to be set first, which onBriefReceived does; its changshang field is
        // parsed as a list of AppInfo.
        sameFirmList =
                ObjectParser.parseList(appBrief.changshang, AppInfo.class);
        if (sameFirmList != null && sameFirmList.size() > itemsPerPage) {
            changeLayoutTwo.setVisibility(View.VISIBLE);
        } else {
            changeLayoutTwo.setVisibility(View.GONE);
        }
        if(    sameFirmList!=null&&  sameFirmList.size()>0) {
            int count =  sameFirmList.size();

            // Same ceiling division as the first grid: 5 items give 2 pages.
            sameFirmPageCount = count % itemsPerPage == 0 ? count / itemsPerPage : count / itemsPerPage + 1;
            // A list shorter than before can leave the index past the last page, so it resets to
            // the first page.
            if(sameFirmPageIndex >= sameFirmPageCount) {
                sameFirmPageIndex = 0;
            }
            vLineTwo.setVisibility(View.VISIBLE);
            llSameFirmGame.setVisibility(View.VISIBLE);
            showSameFirmPage();
        }else{

            // A null or empty list hides this section and its divider line.
            vLineTwo.setVisibility(View.GONE);
            llSameFirmGame.setVisibility(View.GONE);

        }

    }

    private void loadDetail(AppBrief appBrief) {
        // The brief's list field is parsed as a single AppInfo; if parsing yields null, the views
        // keep whatever they showed before.
        detailApp = ObjectParser.parseObject(appBrief.list, AppInfo.class);
        if (detailApp != null) {
            if(!TextUtils.isEmpty(detailApp.getSourceurl())) {
                sourceKey = detailApp.getSourceurl();
            } else {
                sourceKey = detailApp.getId();
            }
            if (!TextUtils.isEmpty(sourceKey)) {
                bindSummary();
                bindImages();
            }
        }

    }

    public void showPeoplePage() {
        // Takes a slice of at most itemsPerPage items: with 6 items and index 1, start is 4 and
        // end is min(8, 6) = 6, giving items 4 and 5. The list must be non-null and the index
        // below the page count.
        int start = peoplePageIndex* itemsPerPage;
        int end = (peoplePageIndex + 1) * itemsPerPage >= peopleFavoriteList.size() ?
                peopleFavoriteList.size() : (peoplePageIndex + 1) * itemsPerPage;

        showPeopleFavoriteGrid(peopleFavoriteList.subList(start, end));
    }

    public class ImageHolder
    {
        private ImageView image;
    }

    public void bindSummary() {
        // Both views get the same HTML parsed into styled text; onClick only switches which one is
        // visible.
        summaryText.setText(Html.fromHtml(detailApp.summary));
        shortSummaryText.setText(Html.fromHtml(detailApp.summary));
    }

    public void showSameFirmPage() {
        int start = sameFirmPageIndex* itemsPerPage;
        int end = (sameFirmPageIndex + 1) * itemsPerPage >= sameFirmList.size() ?
                sameFirmList.size() : (sameFirmPageIndex + 1) * itemsPerPage;
        showSameFirmGrid(sameFirmList.subList(start,end));
    }

    public void bindImages() {
        // An empty image field hides the strip entirely.
        if(TextUtils.isEmpty(detailApp.imgurl)) {
            imageScroll.setVisibility(View.GONE);
        } else {
            imageScroll.setVisibility(View.VISIBLE);
            // The field holds several URLs joined by "@@@": "a@@@b" yields two entries.
            imageUrls = detailApp.imgurl.split("@@@");


            imageScroll.setImageList(Arrays.asList(imageUrls));

        }
    }

    @Override
    public void onBriefUpdated(AppBrief appBrief) {
        // Stores the brief and refreshes the detail part only; the second grid is refreshed in
        // onBriefReceived.
        this.appBrief = appBrief;
        loadDetail(this.appBrief);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound fields; onCreateView binds them again when the view comes back.
        unbinder.unbind();
    }

    @Override
    public void onBriefReceived(AppBrief appBrief) {
        // Stores the brief, then rebuilds the second grid from it.
        this.appBrief = appBrief;
        loadSameFirm();
    }

    @Override
    public void onPeopleFavoriteLoaded(List<AppInfo> apps) {
        showPeopleFavorite(apps);
    }

    /**
     * The parameter holds the current page slice, not the whole list. The adapter is created and
     * attached on the first page, tagged with source type 503; later pages only replace its data.
     */
    public void showPeopleFavoriteGrid(List<AppInfo> peopleFavoriteList) {
        if(peopleFavoriteAdapter == null) {
            peopleFavoriteAdapter = new AppGridAdapter(activity, peopleFavoriteList, R.layout.detail_same_firm_gridview_item);
            peopleFavoriteAdapter.setSourceType(503);
            peopleFavoriteGrid.setAdapter(peopleFavoriteAdapter);
        } else {
            peopleFavoriteAdapter.setData(peopleFavoriteList);
        }


    }

    public void showSameFirmGrid(List<AppInfo> sameFirmList) {
        if(sameFirmAdapter == null) {
            // Created lazily on the first page and tagged with source type 502; later calls only
            // swap in the new slice.
            sameFirmAdapter = new AppGridAdapter(activity, sameFirmList, R.layout.detail_same_firm_gridview_item);
            sameFirmAdapter.setSourceType(502);
            sameFirmGrid.setAdapter(sameFirmAdapter);
        } else {
            sameFirmAdapter.setData(sameFirmList);
        }
    }
}
