// Stand-in for part of the relocated XCLCharts library (XEnum): a small working replacement, not the real library.
package com.brivelio.org.xclcharts.renderer;

/** Alignments used by the chart text painters. */
public class XEnum {

    private XEnum() {
    }

    public enum HorizontalAlign {
        LEFT, CENTER, RIGHT
    }

    public enum VerticalAlign {
        TOP, MIDDLE, BOTTOM
    }
}
