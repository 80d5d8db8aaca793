package com.elrivia.windflower_doctor.fragment;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.SickerAction;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;

import volley.toolbox.FastJsonListener;

class SickerListListener extends FastJsonListener
{
  final SickerBindingFragment fragment;

  SickerListListener(SickerBindingFragment paramSickerBindingFragment)
  {
    super();
    fragment = paramSickerBindingFragment;
  }

  public void onResponse(Object paramObject)
  {
    super.onResponse(paramObject);
    fragment.listView.onRefreshComplete();
    SickerAction sickeraction = (SickerAction)paramObject;
    if (sickeraction.success)
    {
      // A null or empty page leaves the cursor untouched, and leaves the adapter untouched unless it
      // answers a pull-down refresh, which empties the list. The empty text appears only
      // when the adapter holds no rows.
      if ((sickeraction.data.users != null) && (sickeraction.data.users.size() > 0))
      {
    	  fragment.emptyText.setVisibility(View.GONE);
        if (fragment.refreshMode == PullToRefreshBase.PULL_DOWN)
        {
        	fragment.adapter.clear();
          fragment.adapter.addItems(sickeraction.data.users);
        }
        else
        {
        	fragment.adapter.addItems(sickeraction.data.users);
        }
        // The cursor advances to the last user of this page. For example, users ending in userId
        // "17" make the next request send userId=17.
        fragment.lastUserId = sickeraction.data.users.get(-1 + sickeraction.data.users.size()).userId;
      }
      else if ((fragment.refreshMode == PullToRefreshBase.PULL_DOWN) || (fragment.adapter.getCount() < 1)) {
    	  fragment.adapter.clear();
    	  fragment.emptyText.setVisibility(View.VISIBLE);
      }
      else {
    	  fragment.emptyText.setVisibility(View.GONE);
      }
    }
    else
    {
      // 0 is Toast.LENGTH_SHORT. On failure the list and cursor stay as they were.
      Toast.makeText(fragment.getActivity(), sickeraction.message, Toast.LENGTH_SHORT).show();
    }
  }
}
