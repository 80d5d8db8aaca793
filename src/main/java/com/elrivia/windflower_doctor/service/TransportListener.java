/*
 * Attaches a RequestHeadersListener to each transport the socket manager creates, so every
 * transport's requests carry the doctor headers.
 */
package com.elrivia.windflower_doctor.service;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.engineio.client.Transport;

class TransportListener implements Emitter.Listener {
    final DialogueService service;

    TransportListener(DialogueService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        ((Transport) args[0]).on("requestHeaders", new RequestHeadersListener(this));
    }
}
