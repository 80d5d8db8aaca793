/*
 * Handles the server's logout push by posting message 0 to the service handler, which clears the
 * login flag and either shows the logout dialog or ends the app.
 */
package com.elrivia.windflower_doctor.service;

import com.elrivia.windflower_doctor.util.Logger;
import com.github.nkzawa.emitter.Emitter;

class SystemLogoutListener implements Emitter.Listener {
    final DialogueService service;

    SystemLogoutListener(DialogueService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        Logger.log("DialogueService=========3====>", "SYSTEM_DOCTOR_LOGOUT");
        service.handler.sendEmptyMessage(0);
    }
}
