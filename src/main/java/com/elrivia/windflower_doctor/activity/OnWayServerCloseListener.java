/*
 * Click listener that closes the OnWayServer screen by finishing it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class OnWayServerCloseListener implements View.OnClickListener {
    final OnWayServer server;

    OnWayServerCloseListener(OnWayServer onWayServer) {
        this.server = onWayServer;
    }

    @Override
    public void onClick(View view) {
        this.server.finish();
    }
}
