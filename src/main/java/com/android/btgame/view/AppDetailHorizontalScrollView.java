/*
 * A horizontal RecyclerView that shows one list of image URLs through HorizontalImgAdapter. On a
 * tap it opens ImageBrowseActivity with every URL made absolute, the tapped position and an image
 * cache directory. Each constructor builds the layout manager, the list and the adapter before
 * attaching the click listener, because the listener is set on that adapter. setImageList fills
 * the list only once, and show and hide toggle visibility.
 */
package com.android.btgame.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.android.btgame.adapter.HorizontalImgAdapter;
import com.android.btgame.common.Constants;
import com.android.btgame.util.CommonUtils;
import com.android.btgame.view.imagebrowse.activity.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class AppDetailHorizontalScrollView extends RecyclerView {

    /**
     * 显示的图片列表
     */
    private List<String> imageUrls;


    private int visibleCount = 7;

    private HorizontalImgAdapter imageAdapter;

    public AppDetailHorizontalScrollView(Context context) {
        super(context);
        // This must run before initListeners, because imageAdapter stays null until initViews
        // creates it.
        initViews();
        initListeners();
    }

    public AppDetailHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    public AppDetailHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initListeners();
    }


    /**
     * 初始化LayoutManager以及Adapter
     */
    private void initViews() {
        imageUrls = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        // The adapter receives imageUrls itself; setImageList later fills this list in place
        // instead of replacing the field.
        imageAdapter = new HorizontalImgAdapter(getContext(), imageUrls);
        setAdapter(imageAdapter);
    }

    /**
     * 添加监听器
     */
    private void initListeners() {
        imageAdapter.setOnItemClickListener(new HorizontalImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String path = null;
                try {
                    // If building the cache path throws, the error is dropped and path stays null,
                    // and that null is still sent as the extra.
                    path = CommonUtils.buildPublicPath("OEM_fba_game", "img");
                } catch (Exception e) {

                }

                ArrayList<String> fullImageUrls = new ArrayList<String>();
                for (String url : imageUrls) {
                    // Stored URLs are resolved against the base host on each tap, which leaves
                    // imageUrls unchanged.
                    fullImageUrls.add(CommonUtils.resolveUrl(Constants.URL_BASE_HOST, url));
                }
                Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
                intent.putStringArrayListExtra("image_urls", fullImageUrls);
                intent.putExtra("cache_file_path", path);
                // position indexes fullImageUrls, which keeps the order of imageUrls, so the
                // browser opens on the tapped image.
                intent.putExtra("current_page", position);
                getContext().startActivity(intent);
            }
        });
    }

    public void setImageList(List<String> list) {
        // Only the first non-empty list is accepted: a null or empty list is ignored, and so is
        // any later list once imageUrls has items.
        if (list != null && list.size() > 0 && imageUrls.size() <= 0) {
            imageUrls.addAll(list);
            imageAdapter.notifyDataSetChanged();
        }

    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }
}
