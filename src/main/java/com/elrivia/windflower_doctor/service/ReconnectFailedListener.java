/*
 * Logs that the client has given up reconnecting and posts message 1 to the service handler, which
 * calls startCopyThread only when logged in and online.
 */
package com.elrivia.windflower_doctor.service;

import com.elrivia.windflower_doctor.util.Logger;
import com.github.nkzawa.emitter.Emitter;

class ReconnectFailedListener implements Emitter.Listener {
    final DialogueService service;
    ReconnectFailedListener(DialogueService service) {
        this.service = service;
    }
    @Override
    public void call(Object... args) {
        Logger.log("DialogueService=======>", "EVENT_RECONNECT_FAILED");
        service.handler.sendEmptyMessage(1);
    }
}
