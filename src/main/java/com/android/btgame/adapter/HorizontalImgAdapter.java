/*
 * Binds screenshot paths to cells inflated from item_horizontal_img, whose root must be an
 * ImageView because the code casts itemView to one. Each path is resolved against the base host
 * before Glide loads it. A tap reports the view and its current adapter position to an optional
 * listener.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.btgame.common.Constants;
import com.android.btgame.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.oem.a_mzldjm_3154402_game.R;

import java.util.List;

/**
 * A row of screenshots, one a cell.
 */
public class HorizontalImgAdapter extends RecyclerView.Adapter<HorizontalImgAdapter.ImageViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Kept by reference; getItemCount calls size() on it directly, so it must not be null.
     */
    private final List<String> imageUrls;
    private OnItemClickListener onItemClickListener;

    public HorizontalImgAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_img, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        Glide.with(context).load(CommonUtils.resolveUrl(Constants.URL_BASE_HOST, imageUrls.get(position)))
                .placeholder(R.drawable.icon_default)
                .into((ImageView) holder.itemView);
        // A new click listener is set at each bind, replacing the one left from the cell's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so a moved item reports its current
                    // index; during a pending layout it can be NO_POSITION (-1).
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Holds no child views; the item view is the image itself.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
