package com.elrivia.windflower_doctor.view;

import android.graphics.Point;

/**
 * One dot of a LineView line: where it is drawn now (x, y) and where it is moving to.
 */
class DataPoint {
    private static final int STEP = 10;

    final LineView owner;
    int x;
    int y;
    int targetX;
    int targetY;
    float value;
    int index;

    DataPoint(LineView owner, int x, int y, int targetX, int targetY, float value, int index) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        update(targetX, targetY, value, index);
    }

    /** Sets a new target and value; the dot moves there over the next frames. */
    DataPoint update(int targetX, int targetY, float value, int index) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.value = value;
        this.index = index;
        return this;
    }

    /** Moves one step toward the target. */
    void step() {
        x = approach(x, targetX);
        y = approach(y, targetY);
    }

    boolean isAtRest() {
        return x == targetX && y == targetY;
    }

    private static int approach(int from, int to) {
        if (from < to) {
            return Math.min(to, from + STEP);
        }
        return Math.max(to, from - STEP);
    }

    Point fillPoint(Point point) {
        point.set(x, y);
        return point;
    }
}
