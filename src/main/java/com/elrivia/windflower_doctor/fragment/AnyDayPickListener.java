/*
 * Receives the date picked for the comparison day, writes it into the fragment's anyDayInput and
 * reruns calculate; flag and error callbacks are ignored.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.listener.StringCallback;

class AnyDayPickListener
  implements StringCallback
{
  final GestationalAgeFragment fragment;

  AnyDayPickListener(GestationalAgeFragment paramGestationalAgeFragment)
  {
    fragment = paramGestationalAgeFragment;
  }

  public void onText(String paramString)
  {
    fragment.anyDayInput.setText(paramString);
    fragment.calculate();
  }

  public void onFlag(boolean paramBoolean)
  {
  }

  public void onError(String paramString)
  {
  }
}
