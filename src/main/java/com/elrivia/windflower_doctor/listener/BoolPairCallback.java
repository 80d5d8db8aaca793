/*
 * Reports two separate boolean results through onFirst and onSecond.
 */
package com.elrivia.windflower_doctor.listener;

/**
 * Callback for bool info
 * 
 */
public interface BoolPairCallback {
    public abstract void onFirst(boolean value);

    public abstract void onSecond(boolean value);
}
