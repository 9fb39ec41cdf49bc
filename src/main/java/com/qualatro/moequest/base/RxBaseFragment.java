/*
 * Inflates the layout from getLayoutId and binds the fragment's fields to that view. initViews
 * runs only in onViewCreated, once the view has been returned to the fragment. onDestroyView
 * unbinds, so the bound fields are cleared while the fragment itself may still be alive.
 */
package com.qualatro.moequest.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局、绑定控件，视图挂上之后再初始化
 */
public abstract class RxBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False because the fragment manager attaches the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
