package com.elrivia.windflower_doctor.service;

import com.github.nkzawa.socketio.client.Ack;

class SocketCallback implements Ack {
    final DialogueService service;
    // The event this ack answers; a push that came in since the emit may have changed the
    // service's current event name.
    final String eventName;

    SocketCallback(DialogueService service, String eventName) {
        this.service = service;
        this.eventName = eventName;
    }

    @Override
    public void call(Object... arg0) {
        service.eventName = eventName;
        service.handleResponse(arg0);
    }
}
