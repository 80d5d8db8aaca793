/*
 * Logs a socket error and posts message 1 to the service handler, which calls startCopyThread only
 * when the doctor is logged in and online.
 */
package com.elrivia.windflower_doctor.service;

import com.elrivia.windflower_doctor.util.Logger;
import com.github.nkzawa.emitter.Emitter;

class ErrorListener implements Emitter.Listener {
    final DialogueService service;
    ErrorListener(DialogueService service) {
        this.service = service;
    }
    @Override
    public void call(Object... args) {
        Logger.log("DialogueService=======>", "EVENT_ERROR");
        service.handler.sendEmptyMessage(1);
    }
}
