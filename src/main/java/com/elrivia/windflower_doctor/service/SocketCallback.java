package com.elrivia.windflower_doctor.service;

import com.github.nkzawa.socketio.client.Ack;

class SocketCallback implements Ack {
    final DialogueService service;

    SocketCallback(DialogueService service) {
        this.service = service;
    }

    @Override
    public void call(Object... arg0) {
        service.handleResponse(arg0);
    }
}
