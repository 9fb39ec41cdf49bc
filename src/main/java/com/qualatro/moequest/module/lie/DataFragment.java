/*
 * Shows a light-level reading, a count stored per day, a time string taken from MainActivity and a
 * reminder duration that the user picks in a time dialog. initViews gets the sensor manager, reads
 * today's count and calls initData, which loads the saved hour and minute into the fields and the
 * clock views. onResume and onPause register and unregister this fragment for light-sensor events,
 * and onSensorChanged writes each reading into data_light_tv. A picked time goes to preferences
 * and to MainActivity.countdownTime2, while onStart reads MainActivity's static hour, minute and
 * second for data_open_time.
 */
package com.qualatro.moequest.module.lie;

import android.app.TimePickerDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.light.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataFragment extends RxBaseFragment implements View.OnClickListener, SensorEventListener {

    public static DataFragment newInstance() {
        return new DataFragment();
    }

    /**
     * Assigned in initViews and used by onResume and onPause.
     */
    private SensorManager mSensroMgr;

    TextView titleTv;
    TextView data_light_tv;
    TextView data_time_edit;
    TextView data_open_num;
    TextView data_open_time;
    TextView hoursTv;
    TextView minutesTv;
    TextView secondsTv;
    TextView colon1Tv;
    TextView colon2Tv;

    private long mDay = 10;

    /**
     * Reminder hour and minute: initData replaces them with the saved values, and
     * onTimeSetListener replaces them with the picked ones.
     */
    private long mHour = 0;

    private long mMin = 25;

    private long mSecond = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.data_time_edit:
                // Opens the picker on the current hour and minute in 24-hour mode; the chosen time
                // arrives in onTimeSetListener.
                TimePickerDialog dialog = new TimePickerDialog(getActivity(), onTimeSetListener, (int) mHour, (int) mMin, true);
                dialog.show();
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // This stops light readings while the fragment is paused. Registration happens in onResume.
        mSensroMgr.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens to the device's default light sensor at the normal rate, so readings reach
        // onSensorChanged while the fragment is resumed.
        mSensroMgr.registerListener(DataFragment.this, mSensroMgr.getDefaultSensor(Sensor.TYPE_LIGHT),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each part is padded to two digits, and a value of zero or less shows as 00; for example
        // hour 3, minute 0 and second 45 give 03:00:45.
        String mhours = "00";
        if (MainActivity.mHour > 0) {
            if (MainActivity.mHour < 10) {
                mhours = "0" + MainActivity.mHour;
            } else {
                mhours = MainActivity.mHour + "";
            }
        }

        String mminute = "00";
        if (MainActivity.mMin > 0) {
            if (MainActivity.mMin < 10) {
                mminute = "0" + MainActivity.mMin;
            } else {
                mminute = MainActivity.mMin + "";
            }
        }

        String msecond = "00";
        if (MainActivity.mSecond > 0) {
            if (MainActivity.mSecond < 10) {
                msecond = "0" + MainActivity.mSecond;
            } else {
                msecond = MainActivity.mSecond + "";
            }
        }

        data_open_time.setText(mhours + ":" + mminute + ":" + msecond);
    }

    @Override
    public void initViews() {
        titleTv.setText("监测");

        mSensroMgr = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);


        // The key is the prefix plus today's date from getNowDate, so each calendar day reads its
        // own count; a day with no stored value shows 0.
        int num = (Integer) SPUtil.get(getActivity(), "sp_data_num" + getNowDate(), 0);
        data_open_num.setText(num + "");

        data_time_edit.setOnClickListener(this);

        initData();
    }

    public void initData() {
        // When nothing has been saved yet, the defaults are 0 hours and 25 minutes; seconds always
        // restart at 00.
        int oldHours = (Integer) SPUtil.get(getActivity(), "Time_Hour", 0);
        int oldmin = (Integer) SPUtil.get(getActivity(), "Time_Min", 25);
        mHour = oldHours;
        mMin = oldmin;
        mSecond = 0;

        // Hours and their colon show only for a nonzero hour, while minutes hide only when hour
        // and minute are both zero. So 0 h 25 min shows 25:00, and 1 h 5 min shows 01:05:00.
        if (mHour <= 0) {
            hoursTv.setVisibility(View.GONE);
            colon1Tv.setVisibility(View.GONE);
        } else {
            hoursTv.setVisibility(View.VISIBLE);
            colon1Tv.setVisibility(View.VISIBLE);
            hoursTv.setText(dataLong(mHour));
        }
        if (mMin <= 0 && mHour <= 0) {
            minutesTv.setVisibility(View.GONE);
            colon2Tv.setVisibility(View.GONE);
        } else {
            minutesTv.setVisibility(View.VISIBLE);
            colon2Tv.setVisibility(View.VISIBLE);
            minutesTv.setText(dataLong(mMin));
        }
        secondsTv.setText("00");

    }

    private TimePickerDialog.OnTimeSetListener onTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                    // A pick of 00:00 is refused with a toast and nothing is stored, so the
                    // duration is at least one minute.
                    if (hourOfDay <= 0 && minute <= 0) {
                        Toast.makeText(getActivity(), "提醒时间最少1分钟，请重新设置", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    try {
                        mHour = hourOfDay;
                    } catch (Exception e) {

                    }
                    try {
                        mMin = minute;
                    } catch (Exception e) {

                    }

                    // Uses the same visibility rules as initData, so the clock matches what the
                    // saved values will show on the next load.
                    if (mHour <= 0) {
                        hoursTv.setVisibility(View.GONE);
                        colon1Tv.setVisibility(View.GONE);
                    } else {
                        hoursTv.setVisibility(View.VISIBLE);
                        colon1Tv.setVisibility(View.VISIBLE);
                        hoursTv.setText(dataLong(mHour));
                    }

                    if (mMin <= 0 && mHour <= 0) {
                        minutesTv.setVisibility(View.GONE);
                        colon2Tv.setVisibility(View.GONE);
                    } else {
                        minutesTv.setVisibility(View.VISIBLE);
                        colon2Tv.setVisibility(View.VISIBLE);
                        minutesTv.setText(dataLong(mMin));
                    }

                    // Saved as ints under the same keys that initData reads.
                    SPUtil.put(getActivity(), "Time_Hour", (int) mHour);
                    SPUtil.put(getActivity(), "Time_Min", (int) mMin);

                    // Converted to seconds: 1 h 30 min gives 3600 + 1800 = 5400.
                    MainActivity.countdownTime2 = (int) (mHour * 60 * 60 + mMin * 60);
                }
            };

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // The first value is the light level in lux, cut to an int toward zero, so 12.7 shows
            // as 12.
            int telux = (int) event.values[0];
            data_light_tv.setText(telux + "");
        }
    }

    /**
     * Adds one leading zero to a value below 10: 5 gives 05, and 12 stays 12.
     */
    public String dataLong(long n) {
        if (n >= 10) {
            return String.valueOf(n);
        } else {
            return "0" + String.valueOf(n);
        }
    }

    public String getNowDate() {
        // Year-month-day in the default locale and time zone, used as the suffix of the daily
        // count key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        return date;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

}
