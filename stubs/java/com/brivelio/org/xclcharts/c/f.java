// Stand-in for part of the relocated XCLCharts library (label formatter "c.f"): a small working replacement, not the real library.
package com.brivelio.org.xclcharts.c;

/** Turns a label value into the text drawn for it. */
public interface f {
    String a(String value);
}
