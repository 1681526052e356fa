package com.android.btgame.fragment;

import android.support.v4.app.Fragment;

/**
 * A tab of the detail screen, told when its page is shown or left.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The same pair of calls as SoftDetailActivity.PageVisibilityListener declares.
     */
    public abstract void onPageShow();

    public abstract void onPageHide();
}
