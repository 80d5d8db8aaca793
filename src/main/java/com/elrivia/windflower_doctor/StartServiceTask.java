/*
 * Wraps a startService call for DialogueService, made through the stored application's appContext,
 * as a Runnable, so it runs on whichever thread or handler executes it.
 */
package com.elrivia.windflower_doctor;

import android.content.Intent;

import com.elrivia.windflower_doctor.service.DialogueService;

class StartServiceTask implements Runnable {
    final SystemApplication application;

    StartServiceTask(SystemApplication systemApplication) {
        this.application = systemApplication;
    }

    @Override
    public void run() {
        this.application.appContext.startService(new Intent(this.application.appContext, DialogueService.class));
    }
}
