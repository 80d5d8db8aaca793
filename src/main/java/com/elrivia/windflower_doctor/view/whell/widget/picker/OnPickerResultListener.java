/*
 * Callback that receives a picker's confirmed choice as a string.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

public interface OnPickerResultListener {
    void onPicked(String value);
}
