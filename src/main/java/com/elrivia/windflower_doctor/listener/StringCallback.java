package com.elrivia.windflower_doctor.listener;

/**
 * Callback interface for text results
 * 
 */
public interface StringCallback
{
  /**
   * In the date-pick listeners here, onText does the work, and onFlag and onError are left empty.
   */
  public abstract void onText(String text);

  public abstract void onFlag(boolean flag);

  public abstract void onError(String errorText);
}
