package com.elrivia.windflower_doctor.view.library;

import android.view.View;

/**
 * The same two callbacks as OnRefreshListener, under the name some screens use.
 */
public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
}
