/*
 * Listener contract whose only method receives one boolean value.
 */
package com.elrivia.windflower_doctor.network.contract;

public interface StatusListener {
    void onToggle(boolean flag);
}
