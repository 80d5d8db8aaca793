/*
 * Passes a new-message push to handleResponse after setting the shared event name, so it is
 * broadcast under the default chat action.
 */
package com.elrivia.windflower_doctor.service;

import com.github.nkzawa.emitter.Emitter;

class DoctorNewMsgListener implements Emitter.Listener {
    final DialogueService service;
    DoctorNewMsgListener(DialogueService service) {
        this.service = service;
    }
    @Override
    public void call(Object... args) {
        service.eventName = "dialog_doctor_new_msg";
        service.handleResponse(args);
    }
}
