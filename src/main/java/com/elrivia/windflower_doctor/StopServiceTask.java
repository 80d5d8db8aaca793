/*
 * Wraps a stopService call for DialogueService, made through the stored application's appContext,
 * as a Runnable. It builds the same explicit Intent that StartServiceTask uses to start the
 * service.
 */
package com.elrivia.windflower_doctor;

import android.content.Intent;

import com.elrivia.windflower_doctor.service.DialogueService;

class StopServiceTask implements Runnable {
    final SystemApplication application;

    StopServiceTask(SystemApplication systemApplication) {
        this.application = systemApplication;
    }

    @Override
    public void run() {
        this.application.appContext.stopService(new Intent(this.application.appContext, DialogueService.class));
    }
}
