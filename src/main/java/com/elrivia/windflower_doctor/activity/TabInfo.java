/*
 * Holds a tab's tag, fragment class and arguments, plus a mutable fragment field that the
 * constructor leaves null.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
    final Bundle args;
    final Class<?> clazz;
    Fragment fragment;
    final String tag;

    TabInfo(String _tag, Class<?> _class, Bundle _args) {
        this.tag = _tag;
        this.clazz = _class;
        this.args = _args;
    }
}
