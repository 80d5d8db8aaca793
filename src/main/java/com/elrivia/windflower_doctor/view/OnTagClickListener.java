/*
 * Callback that receives the position of a clicked tag.
 */
package com.elrivia.windflower_doctor.view;

public abstract interface OnTagClickListener
{
  public abstract void onTagClick(int position);
}
