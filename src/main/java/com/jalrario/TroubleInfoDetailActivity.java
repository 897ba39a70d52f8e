/*
 * Shows the details of one fault record. The launching intent supplies a code, an account and a
 * timestamp, which are used to look up the record through FaultInfoDao. The record's describe text
 * is split on "|" into up to five parts: description, system, definition, repair guide and repair
 * suggestion. Each part that is missing or reads "null" hides its panel. A describe with no usable
 * text shows a placeholder instead.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.FaultInfo;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.util.DateTimeUtils;
import com.jalrario.util.JalraRioDataUtil;

public class TroubleInfoDetailActivity extends BaseActivity {

  private TextView descView;
  private TextView systemView;
  private TextView definitionView;
  private TextView repairGuideView;
  private TextView repairSuggestView;
  private View descPanel;
  private View systemPanel;
  private View definitionPanel;
  private View repairGuidePanel;
  private View repairSuggestPanel;
  private TextView titleView;
  private TextView accountView;
  private TextView dateView;

  private FaultInfo faultInfo = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.troubledetail);
    mSnTv.setVisibility(View.GONE);

    TextView title1 = (TextView) findViewById(R.id.title1);
    title1.setText(R.string.repair_guide);

    // The view fields must be filled before the intent is read, because every branch below writes
    // to them.
    initViews();

    Intent intent = getIntent();
    // Without an intent, the title, date and panels keep whatever the layout gives them.
    if (intent == null) {
      return;
    }
    String code = intent.getStringExtra("code");
    String account = intent.getStringExtra("account");
    // A missing timestamp extra becomes -1, and that value is both formatted for display and
    // passed as a lookup key.
    long timestamp = intent.getLongExtra("timestamp", -1);
    titleView.setText(code + " " + getString(R.string.fault_title_suffix));
    dateView.setText(DateTimeUtils.formatDateTime(timestamp));
    faultInfo = FaultInfoDao.getInstance(this).findFault(account, code, timestamp);

    // Any of these cases counts as no description: empty text, the literal "null" in any case, or
    // text starting with a separator. The placeholder is shown and the four detail panels are
    // hidden, while descPanel stays visible.
    if (JalraRioDataUtil.isEmptyString(faultInfo.describe)
        || faultInfo.describe.equalsIgnoreCase("null")
        || faultInfo.describe.equals("|||") || faultInfo.describe.startsWith("|")) {
      descView.setText(getResources().getString(R.string.fault_nodesc));
      systemPanel.setVisibility(View.GONE);
      definitionPanel.setVisibility(View.GONE);
      repairGuidePanel.setVisibility(View.GONE);
      repairSuggestPanel.setVisibility(View.GONE);
    } else {
      // With no separator at all, the whole text is the description, followed by the extra
      // describe line.
      if (faultInfo.describe.indexOf("|") < 0) {
        descView.setText(faultInfo.describe + "\n" + getResources().getString(R.string.fault_describe_ext));

        systemPanel.setVisibility(View.GONE);
        definitionPanel.setVisibility(View.GONE);
        repairGuidePanel.setVisibility(View.GONE);
        repairSuggestPanel.setVisibility(View.GONE);
      } else {
        // The pipe is escaped because split takes a regex. Java's split also drops trailing empty
        // parts, so "Low oil|Engine||" gives ["Low oil","Engine"], of length 2, and the checks
        // below then hide panels three to five.
        String[] descs = faultInfo.describe.split("\\|");
        // Because describe here contains a separator but does not start with one, descs[0] holds
        // the text before the first "|". If no parts come back, the screen closes.
        if (descs == null || descs.length == 0) {
          finish();
          return;
        }
        descView.setText(descs[0] + "\n" + getResources().getString(R.string.fault_describe_ext));
        // Every detail part follows the same rule: the panel is hidden if its index is past the
        // end, or the text is empty or "null". For example, "a||c" gives ["a","","c"], so the
        // system panel is hidden and the definition panel shows "c".
        if (descs.length < 2 || JalraRioDataUtil.isEmptyString(descs[1])
            || descs[1].equalsIgnoreCase("null")) {
          systemPanel.setVisibility(View.GONE);
        } else {
          systemView.setText(descs[1]);
        }
        if (descs.length < 3 || JalraRioDataUtil.isEmptyString(descs[2])
            || descs[2].equalsIgnoreCase("null")) {
          definitionPanel.setVisibility(View.GONE);
        } else {
          definitionView.setText(descs[2]);
        }
        if (descs.length < 4 || JalraRioDataUtil.isEmptyString(descs[3])
            || descs[3].equalsIgnoreCase("null")) {
          repairGuidePanel.setVisibility(View.GONE);
        } else {
          repairGuideView.setText(descs[3]);
        }
        if (descs.length < 5 || JalraRioDataUtil.isEmptyString(descs[4])
            || descs[4].equalsIgnoreCase("null")) {
          repairSuggestPanel.setVisibility(View.GONE);
        } else {
          repairSuggestView.setText(descs[4]);
        }
      }
    }
    // The account shown comes from the stored record, not from the intent extra. It is not set
    // when the screen finishes at the empty-split guard.
    accountView.setText(faultInfo.account);
  }

  private void initViews() {
    View signout = findViewById(R.id.vip_layout);
    signout.setVisibility(View.VISIBLE);
    descView = (TextView) findViewById(R.id.trouble_desc);
    systemView = (TextView) findViewById(R.id.trouble_system);
    definitionView = (TextView) findViewById(R.id.trouble_definition);
    repairGuideView = (TextView) findViewById(R.id.repair_guide);
    repairSuggestView = (TextView) findViewById(R.id.repair_suggest);

    descPanel = findViewById(R.id.trouble_desc_panel);
    systemPanel = findViewById(R.id.trouble_system_panel);
    definitionPanel = findViewById(R.id.trouble_definition_panel);
    repairGuidePanel = findViewById(R.id.trouble_repair_guide);
    repairSuggestPanel = findViewById(R.id.trouble_repair_suggest);
    titleView = (TextView) findViewById(R.id.detail_title);
    accountView = (TextView) findViewById(R.id.account);
    dateView = (TextView) findViewById(R.id.date);
  }

  @Override
  public void onSNChanged(String SN) {
  }
}
