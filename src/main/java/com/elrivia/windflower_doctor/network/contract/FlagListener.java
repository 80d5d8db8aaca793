/*
 * Callback interface with one method that receives a boolean flag.
 */
package com.elrivia.windflower_doctor.network.contract;

public interface FlagListener {
    void onToggle(boolean flag);
}
