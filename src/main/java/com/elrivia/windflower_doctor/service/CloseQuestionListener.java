/*
 * Forwards the server's close-question push to DialogueService, first setting the shared event
 * name that handleResponse uses to choose the broadcast.
 */
package com.elrivia.windflower_doctor.service;

import com.github.nkzawa.emitter.Emitter;

class CloseQuestionListener implements Emitter.Listener {
    final DialogueService service;
    CloseQuestionListener(DialogueService service) {
        this.service = service;
    }
    @Override
    public void call(Object... args) {
        service.eventName = "dialog_close_question_to_doctor";
        service.handleResponse(args);
    }
}
