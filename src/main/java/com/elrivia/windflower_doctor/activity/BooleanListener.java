/*
 * Callback interface that delivers a single boolean result.
 */
package com.elrivia.windflower_doctor.activity;

public interface BooleanListener {

    void onResult(boolean z);
}
