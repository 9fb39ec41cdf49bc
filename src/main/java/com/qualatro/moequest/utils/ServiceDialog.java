/*
 * A dialog without a title that shows a layout chosen by the caller and forwards clicks on a
 * chosen set of its child views to one listener. The constructor only records the layout and the
 * ids. Inflation and wiring happen in onCreate, so every id must exist in that layout. The
 * listener may be set before or after the dialog is shown.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 显示一个布局的对话框，布局中给定id的控件被点击时回调 OnCenterItemClick
 */
public class ServiceDialog extends Dialog implements View.OnClickListener {

    private int layoutResID;
    private int[] listenedItems;
    private OnCenterItemClickListener listener;

    public ServiceDialog(Context context, int layoutResID, int[] listenedItems, boolean cancelable) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must precede setContentView, or the framework throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(ServiceDialog dialog, View view);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener a click does nothing and the dialog stays open.
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
