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
        com.github.nkzawa.socketio.a.c packet = (com.github.nkzawa.socketio.a.c) args[0];
        if (packet == null || 2 != packet.a || !"foo".equals(new ArrayList(Arrays.asList(service.parseArgs((JSONArray) packet.d))).remove(0))) {
            return;
        }
    }
}
