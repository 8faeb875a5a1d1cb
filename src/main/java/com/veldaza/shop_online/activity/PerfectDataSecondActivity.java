/*
 * Collects a birthday. It takes height and gender from the launching intent and works out the
 * selectable range. It prefills the selection from the cached user's birthday when that lies
 * inside the range, and embeds a year-month-day picker in flTimeGroup whose changes update
 * mSelectDate and the label. Next forwards height, gender and the birthday in epoch milliseconds
 * to PerfectDataThirdActivity, and an OK result from that screen finishes this one with OK as
 * well.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.UserBean;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PerfectDataSecondActivity extends BaseActivity implements
    View.OnClickListener {

  /**
   * Request code for PerfectDataThirdActivity; onActivityResult acts only on this code.
   */
  private static final int CODE_START_NEXT = 10;

  @Bind(R.id.tvBirthDay)
  TextView tvBirthDay;
  @Bind(R.id.flTimeGroup)
  FrameLayout flTimeGroup;
  @Bind(R.id.tvNext)
  TextView tvNext;

  private int mHeight;
  private String mGender;
  /**
   * Current selection: set by initExistData, replaced on each picker change, and sent as
   * milliseconds on Next.
   */
  private Date mSelectDate;
  /**
   * Fixed earliest selectable instant, used as the lower bound both by initExistData and by the
   * picker range.
   */
  private Date mStartDate = new Date(-2209017600000L);
  private Date mEndDate;
  private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_perfect_data_second);
    ButterKnife.bind(this);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    mHeight = getIntent().getIntExtra("height", 0);
    mGender = getIntent().getStringExtra("gender");
    // latest selectable birthday: 18 years (6570 days) before now
    mEndDate = new Date(System.currentTimeMillis() - 567648000000L);
    // If the computed end is not after the start, a fixed instant is used instead so the range
    // stays non-empty. The end must be ready before initExistData, which compares against it and
    // falls back to it.
    if (mEndDate.getTime() <= mStartDate.getTime()) {
      mEndDate = new Date(978192000000L);
    }
    tvNext.setOnClickListener(this);
    // Must run before the next line, which formats mSelectDate.
    initExistData();
    tvBirthDay.setText(mDateFormat.format(mSelectDate));
    initDateView();
  }

  private void initExistData() {
    UserBean userBean = UserUtils.getUser();
    if (userBean == null || userBean.result_info == null) {
      mSelectDate = mEndDate;
      return;
    }
    long time = Long
        .parseLong(StringUtils.formatNumber(userBean.result_info.birthday));
    // The stored birthday is read as epoch milliseconds and kept only when strictly between start
    // and end. For example, a value equal to mEndDate fails the second test, so the latest allowed
    // date is used.
    if (!StringUtils.isEmpty(userBean.result_info.birthday)
        && time > mStartDate.getTime() && time < mEndDate.getTime()) {
      mSelectDate = new Date(time);
    } else {
      mSelectDate = mEndDate;
    }
  }

  private void initDateView() {
    Calendar cal = Calendar.getInstance();
    cal.setTime(mSelectDate);
    Calendar startCal = Calendar.getInstance();
    startCal.setTime(mStartDate);
    Calendar endCal = Calendar.getInstance();
    endCal.setTime(mEndDate);
    // Shows only year, month and day columns, limited to the start–end range and opened at the
    // current selection. It is drawn inside flTimeGroup rather than as a dialog, and neither an
    // outside tap nor the back key dismisses it.
    TimePickerView pickerView = new TimePickerView.Builder(this, null)
        .setType(new boolean[] { true, true, true, false, false, false })
        .setLayoutRes(R.layout.time_picker_layout, new CustomListener() {

          @Override
          public void customLayout(View v) {
          }
        }).setDividerColor(getResources().getColor(R.color.colorLine))
        .setTextColorCenter(0xFF000000).setTextColorOut(Color.parseColor("#cccccc"))
        .setContentSize(21).setOutSideCancelable(false)
        .setCancelColor(Color.parseColor("#fd8970")).setSubmitColor(Color.parseColor("#0076ff"))
        .setDate(cal).setBgColor(0xFFfafafa).isCyclic(false)
        .setBackgroundId(0xFFfafafa).setDecorView(flTimeGroup)
        .setRangDate(startCal, endCal).setLabel("年", "月", "日", "", "", "")
        .isDialog(false).isCenterLabel(false).build();
    pickerView.setKeyBackCancelable(false);
    pickerView.setOnDateChangedListener(new TimePickerView.OnDateChangedListener() {

      @Override
      public void onDateChanged(Date date) {
        mSelectDate = date;
        tvBirthDay.setText(mDateFormat.format(mSelectDate));
      }
    });
    pickerView.show(false);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvNext:
        Intent intent = new Intent(this, PerfectDataThirdActivity.class);
        intent.putExtra("height", mHeight);
        intent.putExtra("gender", mGender);
        // Sent as a long; PerfectDataThirdActivity reads it with getLongExtra and a default of 0.
        intent.putExtra("birthday", mSelectDate.getTime());
        startActivityForResult(intent, CODE_START_NEXT);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any non-OK result leaves this screen open so the birthday can be changed and Next pressed
    // again.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case CODE_START_NEXT:
        setResult(RESULT_OK);
        finish();
        break;
      default:
        break;
    }
  }
}
