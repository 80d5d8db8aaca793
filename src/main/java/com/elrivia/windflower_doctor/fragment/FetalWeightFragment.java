/*
 * Collects a B-ultrasound date, a due date and four fetal measurements, checks them, and opens a
 * weight result popup. Tapping either date field opens a CalendarPopup whose chosen text comes
 * back through ResultTextListener into targetView, so targetView must be set before that popup is
 * shown. Tapping the calculate button checks that both dates and AC, FL and BPD are filled, then
 * range-checks each measurement in turn, stopping at the first failure with a toast. Only when
 * every check passes is the ordered item list handed to WeightResultPopup.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.YunZhouBean;
import com.elrivia.windflower_doctor.duedate.CalendarPopup;
import com.elrivia.windflower_doctor.duedate.WeightResultPopup;
import com.elrivia.windflower_doctor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 胎儿重量
 */
public class FetalWeightFragment extends BaseFragment implements View.OnClickListener {

    private static FetalWeightFragment instance;

    private Button calculateButton;
    private TextView ultrasonicTimeView;
    private TextView dueDateView;
    private EditText hcInput;
    private EditText acInput;
    private EditText flInput;
    private EditText bpdInput;

    /**
     * Latest date popup, kept so onStop can dismiss it if it is still showing.
     */
    private CalendarPopup datePicker;
    /**
     * Rebuilt on every click with the two date strings, and with the four measurements once the
     * checks for blank fields pass.
     */
    private YunZhouBean measurement;
    private int pendingIndex;

    /**
     * Date field that the open CalendarPopup writes into; it is package-private so
     * ResultTextListener can reach it, and it is reassigned on each date-field tap.
     */
    TextView targetView;

    /**
     * Arguments are set only when the instance is first created; later calls return the same
     * fragment and ignore their Bundle.
     */
    public static FetalWeightFragment getInstance(Bundle bData) {
        if (instance == null) {
            instance = new FetalWeightFragment();
            instance.setArguments(bData);
        }
        return instance;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // All three clickable views share onClick, which tells them apart by view id.
        ultrasonicTimeView.setOnClickListener(this);
        dueDateView.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fetal_weight, container, false);
    }

    @Override
    protected void findViews(View view) {
        ultrasonicTimeView = (TextView) view.findViewById(R.id.b_ultrasonic_time);
        dueDateView = (TextView) view.findViewById(R.id.Due_date_time);
        hcInput = (EditText) view.findViewById(R.id.HC);
        acInput = (EditText) view.findViewById(R.id.AC);
        flInput = (EditText) view.findViewById(R.id.FL);
        bpdInput = (EditText) view.findViewById(R.id.BPD);
        calculateButton = (Button) view.findViewById(R.id.calculating);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed here so the popup does not stay on screen after the fragment stops.
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        //关闭软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every click, before the view id is checked, so it does not
        // cover the date popup or the result.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

        // Positions in itemList matter: 0 is the ultrasound date and 1 the due date. A date tap
        // then adds the tapped view id at 2, while calculate adds HC, AC, FL and BPD at 2 to 5,
        // which the range checks below read by index.
        List<String> itemList = new ArrayList<>();
        //超声日期，预产期
        itemList.add(ultrasonicTimeView.getText().toString().trim());
        itemList.add(dueDateView.getText().toString().trim());

        measurement = new YunZhouBean();
        measurement.ultrasonicTime = ultrasonicTimeView.getText().toString().trim();
        measurement.dueDate = dueDateView.getText().toString().trim();


        switch (v.getId()) {
            case R.id.b_ultrasonic_time:
            case R.id.Due_date_time:
                itemList.add(v.getId() + "");
                // targetView must be set before the popup shows, since ResultTextListener writes
                // the chosen text into whatever targetView holds at that moment.
                targetView = (TextView) v;
                datePicker = new CalendarPopup(getActivity(), -1,
                        itemList);
                datePicker.setListener(new ResultTextListener(this));
                if (datePicker != null && !datePicker.isShowing()) datePicker.show();
                break;
            case R.id.calculating:
                // Checks run in this order and only the first failure is reported: ultrasound
                // date, then due date, then AC, FL and BPD together; HC may be left blank.
                if (StringUtils.isBlank(ultrasonicTimeView.getText().toString().trim()))
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.B_ultrasonic_time_of_time_not_null), Toast.LENGTH_SHORT).show();

                else if (StringUtils.isBlank(dueDateView.getText().toString().trim()))
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.Duedate_time_of_time_not_null), Toast.LENGTH_SHORT).show();

                else if (StringUtils.isBlank(acInput.getText().toString().trim()) || StringUtils.isBlank(flInput.getText().toString().trim()) || StringUtils.isBlank(bpdInput.getText().toString().trim()))
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.AC_FL_BPD_not_be_null), Toast.LENGTH_SHORT).show();

                else {
                    itemList.add(hcInput.getText().toString().trim());
                    measurement.hc = hcInput.getText().toString().trim();

                    itemList.add(acInput.getText().toString().trim());
                    measurement.ac = acInput.getText().toString().trim();

                    itemList.add(flInput.getText().toString().trim());
                    measurement.fl = flInput.getText().toString().trim();

                    itemList.add(bpdInput.getText().toString().trim());
                    measurement.bpd = bpdInput.getText().toString().trim();

                    // HC is skipped when blank, otherwise it must lie in 220..351 inclusive; then
                    // AC must be in 193..371, FL in 43..80 and BPD in 58..110. For example, HC
                    // 300, AC 250, FL 60 and BPD 90 pass every check, while FL 42 stops at the FL
                    // toast. Because && binds tighter than ||, a blank HC never reaches parseInt.
                    if (StringUtils.isBlank(itemList.get(2)) || Integer.parseInt(itemList.get(2)) >= 220 && Integer.parseInt(itemList.get(2)) <= 351) {
                        if (Integer.parseInt(itemList.get(3)) < 193 || Integer.parseInt(itemList.get(3)) > 371)
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.AC_rule), Toast.LENGTH_SHORT).show();
                        else {
                            if (Integer.parseInt(itemList.get(4)) < 43 || Integer.parseInt(itemList.get(4)) > 80)
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.FL_rule), Toast.LENGTH_SHORT).show();
                            else {
                                if (Integer.parseInt(itemList.get(5)) < 58 || Integer.parseInt(itemList.get(5)) > 110)
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.BPD_rule), Toast.LENGTH_SHORT).show();
                                else {
                                    // Reached only when every value given is in range; the popup
                                    // gets the full six-item list.
                                    new WeightResultPopup(getActivity(), itemList).show();
                                }
                            }
                        }
                    } else
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.HC_rule), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
