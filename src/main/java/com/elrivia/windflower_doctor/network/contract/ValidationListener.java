/*
 * Interface declaring onToggle, which takes one boolean flag argument.
 */
package com.elrivia.windflower_doctor.network.contract;

public interface ValidationListener {
    void onToggle(boolean flag);
}
