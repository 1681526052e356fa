/*
 * Shows a vertical list of strategy entries that SoftDetailActivity delivers through
 * onStrategiesLoaded. Tapping an entry resolves its url against the base host and opens it with an
 * ACTION_VIEW intent. The root view is inflated once and cached, and the fragment registers itself
 * as the activity's strategy listener only on that first inflation. The adapter starts with no
 * data until the strategies arrive.
 */
package com.android.btgame.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.adapter.StrategyAdapter;
import com.android.btgame.common.Constants;
import com.android.btgame.model.StrategyInfo;
import com.android.btgame.util.CommonUtils;
import com.oem.a_mzldjm_3154402_game.R;

import java.util.List;

public class SoftDetailStrategyFragment extends BaseFragment implements SoftDetailActivity.StrategyListener {

    private Activity activity;
    private View rootView;
    private RecyclerView recyclerView;
    private StrategyAdapter adapter;
    List<StrategyInfo> strategies;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_strategy, null);

            initViews(rootView);
                    ((SoftDetailActivity)activity).setStrategyListener(this);
        }

        // A cached view may still be attached to its previous container, so it is detached before
        // being returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {
    }

    private void initViews(View rootView) {
        // Reads the rootView field, which is the same object passed in.
        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.comment_listview);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with null data; onStrategiesLoaded fills it.
        adapter = new StrategyAdapter(null, activity, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnStrategyClickListener(new StrategyAdapter.OnStrategyClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds check keeps a click from reading past the current list; the click
                // views the entry's URL.
                if(strategies != null && strategies.size() > position) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtils.resolveUrl(
                            Constants.URL_BASE_HOST, strategies.get(position).url))));
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStrategiesLoaded(List<StrategyInfo> strategies) {
        // The list is kept so the click handler indexes the same data the adapter shows.
        this.strategies = strategies;
        adapter.setData(strategies);
    }
}
