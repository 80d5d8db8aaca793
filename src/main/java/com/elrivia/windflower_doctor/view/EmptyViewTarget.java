/*
 * Contract for attaching a view and for assigning the view shown when empty.
 */
package com.elrivia.windflower_doctor.view;

import android.view.View;

public abstract interface EmptyViewTarget
{
  public abstract void attachView(View view);
  
  public abstract void setEmptyView(View view);
}
