/*
 * One-method callback that passes a single boolean to its listener.
 */
package com.elrivia.windflower_doctor.network.contract;

public interface ToggleListener {
    void onToggle(boolean flag);
}
