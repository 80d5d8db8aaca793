/*
 * Inspects every packet the socket manager receives, converting the data of type-2 packets with
 * parseArgs and comparing the first element with "foo".
 */
package com.elrivia.windflower_doctor.service;

import com.github.nkzawa.emitter.Emitter;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

class PacketListener implements Emitter.Listener {
    final DialogueService service;

    PacketListener(DialogueService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        com.github.nkzawa.socketio.parser.Packet packet = (com.github.nkzawa.socketio.parser.Packet) args[0];
        // The conditions short-circuit, so the data is cast and parsed only for non-null type-2
        // packets.
        if (packet == null || 2 != packet.type || !"foo".equals(new ArrayList(Arrays.asList(service.parseArgs((JSONArray) packet.data))).remove(0))) {
            return;
        }
    }
}
