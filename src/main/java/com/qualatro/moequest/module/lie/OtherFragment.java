/*
 * Menu fragment whose six item layouts each open a different activity. initViews sets the title
 * and registers the fragment as the click listener on every item. onClick maps the clicked view's
 * id to the target screen, which is started from the host activity.
 */
package com.qualatro.moequest.module.lie;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.pictorial.PictorialActivity;
import com.msc.light.R;

import butterknife.Bind;

public class OtherFragment extends RxBaseFragment implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)
    TextView     titleTv;
    @Bind(R.id.home_item0_ll)
    LinearLayout home_item0_ll;
    @Bind(R.id.home_item1_ll)
    LinearLayout home_item1_ll;
    @Bind(R.id.home_item2_ll)
    LinearLayout home_item2_ll;
    @Bind(R.id.home_item3_ll)
    LinearLayout home_item3_ll;
    @Bind(R.id.home_item4_ll)
    LinearLayout home_item4_ll;
    @Bind(R.id.home_item5_ll)
    LinearLayout home_item5_ll;

    /**
     * Takes no arguments, so every instance starts out the same.
     */
    public static OtherFragment newInstance() {

        OtherFragment fragment = new OtherFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_other;
    }

    @Override
    public void initViews() {

        titleTv.setText("检测");
        home_item0_ll.setOnClickListener(this);
        home_item1_ll.setOnClickListener(this);
        home_item2_ll.setOnClickListener(this);
        home_item3_ll.setOnClickListener(this);
        home_item4_ll.setOnClickListener(this);
        home_item5_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Ids map one to one: item0 opens EyeActivity, item1 ColourblindActivity, item2
        // AstigmiaActivity, item3 TiredActivity, item4 PractiseActivity and item5
        // PictorialActivity. Any other id is ignored, and nothing here finishes the host.
        switch(v.getId()) {
        case R.id.home_item0_ll:
            startActivity(new Intent(getActivity(), EyeActivity.class));
            break;

        case R.id.home_item1_ll:
            startActivity(new Intent(getActivity(), ColourblindActivity.class));
            break;

        case R.id.home_item2_ll:
            startActivity(new Intent(getActivity(), AstigmiaActivity.class));
            break;

        case R.id.home_item3_ll:
            startActivity(new Intent(getActivity(), TiredActivity.class));
            break;

        case R.id.home_item4_ll:
            startActivity(new Intent(getActivity(), PractiseActivity.class));
            break;
        case R.id.home_item5_ll:
            startActivity(new Intent(getActivity(), PictorialActivity.class));
            break;

        default:
            break;
        }
    }
}
