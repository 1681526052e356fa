/*
 * Binds a list of AppInfo to grid cells inflated from a layout the caller chooses; that layout
 * must hold tv_name and iv_icon. setData swaps in a new list and redraws the grid.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.common.Constants;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.oem.a_mzldjm_3154402_game.R;

import java.util.List;

/**
 * A grid of apps, each cell showing the app's icon and name.
 */
public class AppGridAdapter extends BaseAdapter {

    private final Context context;
    private List<AppInfo> apps;
    private final int layoutId;
    private int sourceType;

    public AppGridAdapter(Context context, List<AppInfo> apps, int layoutId) {
        this.context = context;
        this.apps = apps;
        this.layoutId = layoutId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setData(List<AppInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so setData(null) clears the grid.
        return apps == null ? 0 : apps.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one and inflates a new one only when there
        // is none.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        AppInfo app = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(app.name);
        // Icon paths are resolved against the base host, so a relative "img/a.png" becomes a full
        // URL while an absolute URL is kept as it is; the placeholder shows until Glide finishes.
        Glide.with(context).load(CommonUtils.resolveUrl(Constants.URL_BASE_HOST, app.icon))
                .placeholder(R.drawable.icon_default)
                .into((ImageView) convertView.findViewById(R.id.iv_icon));
        return convertView;
    }
}
