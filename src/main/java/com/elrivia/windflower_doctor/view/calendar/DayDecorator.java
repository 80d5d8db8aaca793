package com.elrivia.windflower_doctor.view.calendar;

/**
 * Interface that allows for customizing the rendering of individual day
 * instances on the calendar list view.
 * 
 */
public interface DayDecorator {
  /**
   * Called for every cell on each render, after the default colors are applied.
   */
  void decorate(DayView cellView);
}
