/*
 * Runs a five-plate colour-vision quiz and passes the score to ColorBlindResultActivity. initViews
 * picks five distinct plate indexes with randomCommon, shows the first image and puts its two
 * candidate answers on the buttons in random order. Each answer click scores the clicked text
 * against the expected answer and shows the next plate. After the fifth click it starts the result
 * screen with the count and finishes. num, i and rightflag carry this state between clicks.
 */
package com.qualatro.moequest.module.lie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.light.R;

public class ColourblindActivity extends RxBaseActivity implements View.OnClickListener{

    TextView titleTv;

    ImageView     leftTv;

    TextView      blind_progress_tv;

    ImageView     contentIv;

    TextView      blind_result1_tv;

    TextView      blind_result2_tv;


    int[] imgRes = {R.mipmap.blind_icon0,R.mipmap.blind_icon1,R.mipmap.blind_icon2,
            R.mipmap.blind_icon3,R.mipmap.blind_icon4,R.mipmap.blind_icon5,
            R.mipmap.blind_icon6,R.mipmap.blind_icon7,R.mipmap.blind_icon8,
            R.mipmap.blind_icon9,R.mipmap.blind_icon10,R.mipmap.blind_icon11};

    /**
     * result1 and result2 are the two choices for each plate, in imgRes order. resultresult is the
     * expected answer and equals result1 entry for entry, so the result1 text is the one scored
     * correct.
     */
    String[] result1 = {"6","698","36","66","6","9","806","3","5","689","金鱼","鸭和兔"};
    String[] result2 = {"8","看不清","85","33","8","6","看不清","8","9","看不清","海豚","鸭"};
    String[] resultresult = {"6","698","36","66","6","9","806","3","5","689","金鱼","鸭和兔"};

    /**
     * num holds the five chosen plate indexes, i the position of the plate on screen (0 to 4) and
     * rightflag the number of correct answers so far.
     */
    int[] num;
    int i=0;
    int rightflag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_colourblind;
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("色盲检测");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        // Gives five distinct values from 0 to 11, one per imgRes entry.
        num =randomCommon(0, 12, 5);

        contentIv.setImageResource(imgRes[num[0]]);

        blind_result1_tv.setOnClickListener(this);
        blind_result2_tv.setOnClickListener(this);

        // (int)(Math.random() * 2 + 1) is 1 or 2 with even odds, choosing which button carries the
        // expected answer.
        if((int) (Math.random() * 2 + 1)==1){
            blind_result1_tv.setText(result1[num[0]]);
            blind_result2_tv.setText(result2[num[0]]);
        }else {
            blind_result1_tv.setText(result2[num[0]]);
            blind_result2_tv.setText(result1[num[0]]);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.blind_result1_tv:
                // Scoring reads num[i] before i moves on. Example: num[0] = 2 shows plate 2 with
                // "36" and "85", and clicking the button showing "36" raises rightflag.
                if(blind_result1_tv.getText().equals(resultresult[num[i]])){
                    rightflag++;
                }
                i++;
                // After the increment i runs from 1 to 5, so the first answer shows "2/5". When i
                // reaches 5 the result screen starts, and the return keeps num[5] from being read.
                if (i==0){
                    blind_progress_tv.setText("1/5");
                }else if (i==1){
                    blind_progress_tv.setText("2/5");
                }else if(i==2){
                    blind_progress_tv.setText("3/5");
                }else if (i==3){
                    blind_progress_tv.setText("4/5");
                }else if (i==4){
                    blind_progress_tv.setText("5/5");
                }else if (i==5){
                    Intent intent = new Intent(this, ColorBlindResultActivity.class);
                    intent.putExtra("rightflag",rightflag);
                    startActivity(intent);
                    finish();
                    return;
                }

                contentIv.setImageResource(imgRes[num[i]]);

                if((int) (Math.random() * 2 + 1)==1) {

                    blind_result1_tv.setText(result1[num[i]]);
                    blind_result2_tv.setText(result2[num[i]]);
                }else {
                   blind_result1_tv.setText(result2[num[i]]);
                   blind_result2_tv.setText(result1[num[i]]);
                }

                break;
            case R.id.blind_result2_tv:
                // Same flow as the first button, but scoring the second button's text.
                if(blind_result2_tv.getText().equals(resultresult[num[i]])){
                    rightflag++;
                }

                i++;
                if (i==0){
                    blind_progress_tv.setText("1/5");
                }else if (i==1){
                    blind_progress_tv.setText("2/5");
                }else if(i==2){
                    blind_progress_tv.setText("3/5");
                }else if (i==3){
                    blind_progress_tv.setText("4/5");
                }else if (i==4){
                    blind_progress_tv.setText("5/5");
                }else if (i==5){
                    Intent intent = new Intent(this, ColorBlindResultActivity.class);
                    intent.putExtra("rightflag",rightflag);
                    startActivity(intent);
                    finish();
                    return;
                }

                contentIv.setImageResource(imgRes[num[i]]);
                if((int) (Math.random() * 2 + 1)==1) {

                    blind_result1_tv.setText(result1[num[i]]);
                    blind_result2_tv.setText(result2[num[i]]);
                }else {
                    blind_result1_tv.setText(result2[num[i]]);
                    blind_result2_tv.setText(result1[num[i]]);
                }

                break;

        }

    }


    /**
     * Draws n distinct ints by rejection. Each candidate lies in [min, max), so max itself never
     * comes back, and a value already in result is drawn again. Returns null when n exceeds max -
     * min + 1 or max < min.
     */
    public static int[] randomCommon(int min, int max, int n){

        if (n > (max - min + 1) || max < min){
            return null;
        }
        int[] result = new int[n];
        int count = 0;

        while(count < n) {
            int num = (int) (Math.random() * (max - min)) + min;
            boolean flag = true;
            for (int j = 0; j < count; j++) {
                if(num == result[j]){
                    flag = false;
                    break;
                }
            }
            if(flag){
                result[count] = num;
                count++;
            }
        }
        return result;
    }


}
