package com.elrivia.windflower_doctor.view;

/**
 * Called when a pull-down is released past the trigger distance.
 */
public interface ConfirmListener {
    void onConfirm();
}
