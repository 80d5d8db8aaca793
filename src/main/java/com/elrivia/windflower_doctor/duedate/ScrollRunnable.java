/*
 * Scrolls a CalendarPopup2's month strip so the tab at currentIndex lands near the middle of the
 * given width, treating the strip as six equal tabs per width.
 */
package com.elrivia.windflower_doctor.duedate;

class ScrollRunnable implements Runnable {
    final CalendarPopup2 panel;
    final int width;

    ScrollRunnable(CalendarPopup2 calendarPopup, int paramInt) {
        this.panel = calendarPopup;
        this.width = paramInt;
    }

    @Override
    public void run() {
        // Example: width 600 and index 4 give i = 400 and a scroll of 400 − 300 + 50 = 150. The
        // tab's centre at 450 then sits at the view's midpoint, 150 + 300.
        int i = this.panel.currentIndex * this.width / 6;
        this.panel.monthScroll.scrollTo(i - this.width / 2 + this.width / 12, 0);
    }
}
