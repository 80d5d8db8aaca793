/*
 * On disconnect, posts message 1 to the service handler before logging, so startCopyThread is
 * called for a logged-in doctor with a network.
 */
package com.elrivia.windflower_doctor.service;

import com.elrivia.windflower_doctor.util.Logger;
import com.github.nkzawa.emitter.Emitter;

class DisconnectListener implements Emitter.Listener {
    final DialogueService service;

    DisconnectListener(DialogueService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        service.handler.sendEmptyMessage(1);
        Logger.log("DialogueService=======>", "EVENT_DISCONNECT");
    }
}
