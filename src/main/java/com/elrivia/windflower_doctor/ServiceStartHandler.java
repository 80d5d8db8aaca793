/*
 * Starts DialogueService through the application's appContext whenever this handler receives a
 * message, ignoring the message's fields. Each delivered message issues one more startService
 * call. The second constructor binds the handler to the given Looper rather than the creating
 * thread's.
 */
package com.elrivia.windflower_doctor;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrivia.windflower_doctor.service.DialogueService;
import com.elrivia.windflower_doctor.util.Logger;

class ServiceStartHandler extends Handler {
    final SystemApplication application;

    public ServiceStartHandler(SystemApplication systemApplication) {
        this.application = systemApplication;
    }

    public ServiceStartHandler(SystemApplication systemApplication, Looper looper) {
        super(looper);
        this.application = systemApplication;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.log("=======startService=========");
        this.application.appContext.startService(new Intent(this.application.appContext, DialogueService.class));
    }
}
