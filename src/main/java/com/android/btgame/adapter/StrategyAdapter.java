/*
 * Inflates item_strategy rows with the given activity's inflater; each row's root is cast to
 * TextView and shows one strategy's title. setData replaces the list and redraws. A tap passes the
 * row's current adapter position to an optional listener.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.btgame.model.StrategyInfo;
import com.oem.a_mzldjm_3154402_game.R;

import java.util.List;

/**
 * The list of an app's strategies, one title a row; a null list is empty. The boolean that the
 * callers pass is taken and not used.
 */
public class StrategyAdapter extends RecyclerView.Adapter<StrategyAdapter.StrategyViewHolder> {

    public interface OnStrategyClickListener {
        void onItemClick(int position);
    }

    private List<StrategyInfo> strategies;
    private final Activity activity;
    private OnStrategyClickListener onStrategyClickListener;

    public StrategyAdapter(List<StrategyInfo> strategies, Activity activity, boolean flag) {
        this.strategies = strategies;
        this.activity = activity;
    }

    public void setData(List<StrategyInfo> strategies) {
        this.strategies = strategies;
        // notifyDataSetChanged redraws every row; after setData(null), getItemCount gives zero
        // rows.
        notifyDataSetChanged();
    }

    public void setOnStrategyClickListener(OnStrategyClickListener onStrategyClickListener) {
        this.onStrategyClickListener = onStrategyClickListener;
    }

    @Override
    public StrategyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StrategyViewHolder(activity.getLayoutInflater().inflate(R.layout.item_strategy, parent, false));
    }

    @Override
    public void onBindViewHolder(final StrategyViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(strategies.get(position).title);
        // Rebinding replaces the listener, so a recycled row never reports its old position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStrategyClickListener != null) {
                    // The position is read at click time, not at bind time, so it matches the row
                    // even after items above it change.
                    onStrategyClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return strategies == null ? 0 : strategies.size();
    }

    static class StrategyViewHolder extends RecyclerView.ViewHolder {
        StrategyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
