/*
 * Shows a list of bank names in a ListView titled with the screen name. BankInfo starts this
 * activity for a result and reads a "bankName" extra from the Intent it gets back. Taps on list
 * items go to BankNameItemClickListener, and the back button goes to BankNameCloseListener.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

import java.util.ArrayList;

public class BankNameActivity extends BaseActivity {

    private ImageButton backBtn;

    private TextView titleView;
    ArrayList<String> bankNames;
    private ListView bankListView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_name;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {

        // backBtn is assigned in initViews, so this needs initViews to have run first.
        backBtn.setOnClickListener(new BankNameCloseListener(this));
    }

    @Override
    protected void initViews() {

        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText("银行名称");
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        BankListProvider bankListProvider=new BankListProvider();
        bankNames = new ArrayList<>();
        // bankNames ends up holding the list returned by the static BankListProvider.getBankNames.
        bankNames=BankListProvider.getBankNames();
        bankListView= (ListView) findViewById(R.id.lv_bankName);
        bankListView.setAdapter(new BankNameAdapter(this));
        setItemClickListener();

    }

    /**
     * Dereferences bankListView, so it is called at the end of initViews after the list view is
     * found.
     */
    void setItemClickListener(){
        bankListView.setOnItemClickListener(new BankNameItemClickListener(this));
    }
}
