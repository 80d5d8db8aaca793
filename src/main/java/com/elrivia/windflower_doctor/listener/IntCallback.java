/*
 * Reports a single int result through onIndex.
 */
package com.elrivia.windflower_doctor.listener;

public abstract interface IntCallback
{
  public abstract void onIndex(int paramInt);
}
