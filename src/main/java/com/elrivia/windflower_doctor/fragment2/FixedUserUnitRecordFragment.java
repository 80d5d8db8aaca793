/*
 * Lists the user's fetched records under the label "肚围" (belly circumference), with RecordAdapter2
 * in mode 3. findViews builds the adapter and starts FixedUserUnitRecordLoadTask. That task fills
 * the adapter and attaches it to the list when the response arrives; until then the list has no
 * adapter.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.adapter.RecordAdapter2;
import com.elrivia.windflower_doctor.entity.RecordBeen;
import com.elrivia.windflower_doctor.fragment.BaseFragment;

import java.util.List;

public class FixedUserUnitRecordFragment extends BaseFragment {

    /**
     * Set to the newest fragment in newInstance and cleared in onStop and onDestroyView.
     */
    private static FixedUserUnitRecordFragment instance;
    /**
     * Passed to RecordAdapter2; WeightRecordFragment and FixedUserRecordFragment pass 1 and 2.
     */
    private int mode = 3;
    private TextView unitText;
    ListView listView;
    RecordAdapter2 adapter;
    List<RecordBeen> records;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight_record, container, false);
        return view;
    }

    @Override
    protected void findViews(View view) {
        listView= (ListView) view.findViewById(R.id.listView);
        listView.setDividerHeight(0);
        // Created before the task starts, because the task's result handler adds records to it.
        adapter =new RecordAdapter2(getActivity(),mode);
        unitText = (TextView) view.findViewById(R.id.unit_text);
        unitText.setText("肚围");

        new FixedUserUnitRecordLoadTask(this).execute(new String[]{url});

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    public static FixedUserUnitRecordFragment newInstance(Bundle bundle){
        FixedUserUnitRecordFragment fragment=new FixedUserUnitRecordFragment();
        fragment.setArguments(bundle);
        instance=fragment;
        return fragment;
    }
    /**
     * Evaluated at construction, so the user id is read when newInstance runs.
     */
    private final String url = "http://api.records.example/api/notes/v2/weights?userid=" + SystemApplication.getInstance().userId;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        instance=null;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        instance=null;
        super.onDestroyView();
    }


}
