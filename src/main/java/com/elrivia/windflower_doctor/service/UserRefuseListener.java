/*
 * Passes a user-refusal push to handleResponse after setting the shared event name, which selects
 * the refusal broadcast action.
 */
package com.elrivia.windflower_doctor.service;

import com.github.nkzawa.emitter.Emitter;

class UserRefuseListener implements Emitter.Listener {
    final DialogueService service;
    UserRefuseListener(DialogueService service) {
        this.service = service;
    }
    @Override
    public void call(Object... args) {
        service.eventName = "dialog_user_refuse";
        service.handleResponse(args);
    }
}
