/*
 * Receives the date picked for the last period, writes it into lastPeriodInput and reruns
 * calculate, which also restarts the progress animation; flag and error callbacks are ignored.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.listener.StringCallback;

class LastPeriodPickListener
  implements StringCallback
{
  final GestationalAgeFragment fragment;

  LastPeriodPickListener(GestationalAgeFragment paramGestationalAgeFragment)
  {
    fragment = paramGestationalAgeFragment;
  }

  public void onText(String paramString)
  {
    fragment.lastPeriodInput.setText(paramString);
    fragment.calculate();
  }

  public void onFlag(boolean paramBoolean)
  {
  }

  public void onError(String paramString)
  {
  }
}
