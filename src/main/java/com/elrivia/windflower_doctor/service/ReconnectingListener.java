/*
 * Only logs each reconnection attempt; unlike the error listeners, it posts nothing to the service
 * handler, so startCopyThread is not called here.
 */
package com.elrivia.windflower_doctor.service;

import com.elrivia.windflower_doctor.util.Logger;
import com.github.nkzawa.emitter.Emitter;

class ReconnectingListener implements Emitter.Listener {
    final DialogueService service;
    ReconnectingListener(DialogueService service) {
        this.service = service;
    }
    @Override
    public void call(Object... args) {
        Logger.log("DialogueService=======>", "EVENT_RECONNECTING");
    }
}
