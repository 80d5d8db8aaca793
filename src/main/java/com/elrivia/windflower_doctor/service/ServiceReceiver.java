/*
 * Turns local broadcasts sent to DialogueService into socket emits. It reads the DialogueBeen
 * extra, serializes it to JSON with fastjson, and reconnects if the socket is missing or down. It
 * then Base64-encodes the JSON and emits it under the event name for the intent action. That name
 * is first stored in the service's shared eventName so handleResponse can route the reply.
 */
package com.elrivia.windflower_doctor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.util.Logger;

import java.io.UnsupportedEncodingException;

class ServiceReceiver extends BroadcastReceiver {
    final DialogueService service;

    ServiceReceiver(DialogueService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DialogueBeen dialog = new DialogueBeen();
        // Every intent must carry extras, since getExtras() otherwise returns null and the
        // getSerializable call throws.
        DialogueBeen d = (DialogueBeen) intent.getExtras().getSerializable("DialogueBeen");

        String str = JSON.toJSONString(d);
        Logger.log("==str==" + str);
        if (service.socket == null || !service.socket.connected()) {
            // Dropping the reference makes connect() build and wire a socket again rather than
            // only calling connect on the old one.
            service.socket = null;
            service.connect();
        }
        if (intent.getAction().equals(DialogueService.ACTION_DIALOGUE)) {
            String msg = null;
            try {
                // Decoding the UTF-8 bytes as ISO-8859-1 maps each byte to one char, and
                // getBytes("ISO-8859-1") below turns them back, so the Base64 covers the JSON's
                // UTF-8 bytes. For example, "é" becomes C3 A9 and is sent as "w6k=". NO_WRAP keeps
                // the result on one line.
                String json = new String(str.getBytes("UTF-8"), "ISO-8859-1");
                msg = android.util.Base64.encodeToString(json.getBytes("ISO-8859-1"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            service.eventName = "dialog_doctor_post_message";
            service.emit(service.eventName, msg);
        } else if (intent.getAction().equals(DialogueService.ACTION_INIT)) {
            try {
                String json = new String(str.getBytes("UTF-8"), "ISO-8859-1");
                String msg = android.util.Base64.encodeToString(json.getBytes("ISO-8859-1"), Base64.NO_WRAP);
                service.eventName = "dialog_doctor_init";
                service.emit(service.eventName, msg);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (intent.getAction().equals(DialogueService.ACTION_CLOSE)) {
            try {
                String json = new String(str.getBytes("UTF-8"), "ISO-8859-1");
                String msg = android.util.Base64.encodeToString(json.getBytes("ISO-8859-1"), Base64.NO_WRAP);
                service.eventName = "dialog_doctor_auto_close_question";
                service.emit(service.eventName, msg);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (intent.getAction().equals(DialogueService.ACTION_OPEN)) {
            try {
                String json = new String(str.getBytes("UTF-8"), "ISO-8859-1");
                String msg = android.util.Base64.encodeToString(json.getBytes("ISO-8859-1"), Base64.NO_WRAP);
                service.eventName = "dialog_open_question_doctor";
                service.emit(service.eventName, msg);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (intent.getAction().equals(DialogueService.ACTION_HEART_CONNECT_RECEIVER)) {
            try {
                Log.i("tag", "发出了");
                service.eventName = DialogueService.EVENT_HEART_CONNECT;
                // The heartbeat sets doctor to "Android" and serializes again, because str was
                // built before this change; it needs a non-null DialogueBeen extra.
                d.doctor = "Android";
                String json = JSON.toJSONString(d);
                String json1 = new String(json.getBytes("UTF-8"), "ISO-8859-1");
                String msg = android.util.Base64.encodeToString(json1.getBytes("ISO-8859-1"), Base64.NO_WRAP);
                service.emit(service.eventName, msg);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            }

        }
    }


}
