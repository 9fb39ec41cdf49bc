/*
 * Screen with a back icon and a single button that opens a confirmation dialog. Confirming stores
 * the string "1" under key "sp_book_lie" through SPUtil and closes the screen, while the other
 * dialog button only dismisses. initViews wires both clickable views to onClick, which dispatches
 * by view ID.
 */
package com.qualatro.moequest.module.lie;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.CommonDialog;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.light.R;

public class LieBookActivity extends RxBaseActivity implements View.OnClickListener {


    TextView titleTv;

    ImageView leftTv;

    TextView killBookBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lie_book;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(R.string.book);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        killBookBtn.setOnClickListener(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivLeftIv:
                LieBookActivity.this.finish();
                break;
            case R.id.kill_book_btn:
                deleteDialog();
                break;
        }
    }

    public void deleteDialog() {

        final CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(R.string.delete_feed_tip);
        // The positive slot carries the cancel label and only dismisses; the confirming action
        // sits on the negative slot below.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Confirm path: dismiss the dialog, record the flag, then end this activity.
        builder.setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SPUtil.put(LieBookActivity.this, "sp_book_lie", "1");
                LieBookActivity.this.finish();
            }
        });
        builder.create().show();
    }

}
