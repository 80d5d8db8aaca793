/*
 * Single-method callback that hands a boolean flag to its implementer.
 */
package com.elrivia.windflower_doctor.network.contract;

public interface ResultListener {
    void onToggle(boolean flag);
}
