/*
 * Sizes a ListView to the full height of all its rows, so the whole list is laid out at once, for
 * example inside an outer scroll container.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHeightUtil {
    /**
     * 计算ListView高度的方法。
     */
    public static void setListViewHeightBasedOnChildren(ListView listView){
        //获取ListView中的适配器 如果没有适配器 则直接返回
        //获取ListView对应的适配器
        ListAdapter mListAdapter = listView.getAdapter();
        if(mListAdapter == null){
            return;
        }
        //总的ListView高度 等于各个item项叠加之和
        int totalHeight = 0;
        // Each row is built and measured with both specs 0, which is MeasureSpec.UNSPECIFIED, so
        // its natural height is taken whatever the list width.
        for(int i = 0; i < mListAdapter.getCount(); i++){
            //获取ListView对应的每一项
            View mView = mListAdapter.getView(i, null, listView);
            //计算view子项的宽高
            mView.measure(0,0);
            //计算所有的Item高度和
            totalHeight += mView.getMeasuredHeight();
        }
        //获取ListView的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers appear only between rows, hence count minus one. Three 100px rows with a 2px
        // divider give 300 + 2 × 2 = 304; an empty adapter gives max(0, -1) = 0 dividers and a
        // height of 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listView.getAdapter().getCount() - 1);
        listView.setLayoutParams(params);
    }
}
