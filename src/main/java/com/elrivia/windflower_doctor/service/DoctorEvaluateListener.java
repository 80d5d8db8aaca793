/*
 * Passes an evaluation push to handleResponse after setting the shared event name, which routes it
 * to the evaluate-specific broadcast action.
 */
package com.elrivia.windflower_doctor.service;

import com.github.nkzawa.emitter.Emitter;

class DoctorEvaluateListener implements Emitter.Listener {
    final DialogueService service;
    DoctorEvaluateListener(DialogueService service) {
        this.service = service;
    }
    @Override
    public void call(Object... args) {
        service.eventName = "dialog_doctor_evaluate";
        service.handleResponse(args);
    }
}
