/*
 * Implements the chart library's f callback: a returns the given string wrapped in square
 * brackets, so "72" becomes "[72]".
 */
package com.elrivia.windflower_doctor.view;

import com.brivelio.org.xclcharts.c.f;

class BracketFormatter implements f {
    final WeightChartView chartView;

    BracketFormatter(WeightChartView view) {
        this.chartView = view;
    }

    @Override
    public String a(String value) {
        return new StringBuilder("[").append(value).append("]").toString();
    }
}
