/*
 * On each successful socket connection, logs it and asks PollingAlarm to schedule PollingService,
 * passing the service as context, 30, the service class, its action string and "1".
 */
package com.elrivia.windflower_doctor.service;

import com.elrivia.windflower_doctor.util.Logger;
import com.github.nkzawa.emitter.Emitter;

class ConnectListener implements Emitter.Listener {
    final DialogueService service;

    ConnectListener(DialogueService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        Logger.log("DialogueService=======>", "EVENT_CONNECT");
        com.elrivia.windflower_doctor.polling.PollingAlarm.scheduleService(service, 30,
                com.elrivia.windflower_doctor.polling.PollingService.class,
                "com.elrivia.windflower_doctor.polling.PollingService", "1");
    }
}
