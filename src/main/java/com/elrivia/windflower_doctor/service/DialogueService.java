/*
 * Keeps one socket.io connection open in a background Android service and bridges it to the app
 * through local broadcasts. Screens send intents that ServiceReceiver turns into Base64 JSON
 * emits. Server pushes and acknowledgements reach listener classes, which set the shared eventName
 * and call handleResponse. handleResponse decodes the reply and rebroadcasts it under an action
 * chosen by that event. Connection trouble and server logout reach the app as handler messages 1
 * and 0.
 */
package com.elrivia.windflower_doctor.service;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.actionBeen.DialogueAction;
import com.elrivia.windflower_doctor.util.Logger;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天服务
 */
public class DialogueService extends Service {
    public static final String ACTION_DIALOGUE = "com.elrivia.windflower_doctor.service.DialogueService";
    public static final String ACTION_INIT = "com.elrivia.windflower_doctor.service.DialogueService.init";
    public static final String ACTION_CLOSE= "com.elrivia.windflower_doctor.service.DialogueService.close";
    public static final String ACTION_AUDIO = "com.elrivia.windflower_doctor.service.DialogueService_audio";
    public static final String ACTION_OPEN = "com.elrivia.windflower_doctor.service.DialogueService_open";
    public static final String ACTION_HEART_CONNECT_RECEIVER="doctor_heart_connect_reveiver";
    public static final  String  EVENT_HEART_CONNECT="doctor_heart_connect";


    /**
     * Socket listeners post codes here rather than acting directly: 0 for a server logout, 1 for a
     * lost or failed connection; ServiceHandler acts on them.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new ServiceHandler(this);

    private LocalBroadcastManager localBroadcast;//本地广播


    Socket socket;

    /**
     * Kept so onDestroy can remove these exact listeners from the manager, which off() on the
     * socket does not reach.
     */
    private Emitter.Listener transportListener;
    private Emitter.Listener packetListener;

    public BroadcastReceiver receiver;

    /**
     * Shared by every sender and push listener: it is set just before emit or handleResponse, and
     * handleResponse reads it to pick the broadcast action and extras.
     */
    String eventName;
    private String title;
    private Dialog dialog;
    /**
     * 返回 START_STICKY，服务被杀死后会被系统重新创建
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        /**
         * LocalBroadcastManager 只能接收当前应用程序中的广播信息
         */
        localBroadcast = LocalBroadcastManager.getInstance(this);
        receiver = new ServiceReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DIALOGUE);// 发送消息
        filter.addAction(ACTION_INIT);//发送init
        filter.addAction(ACTION_CLOSE);//自动关闭问题
        filter.addAction(ACTION_AUDIO);
        filter.addAction(ACTION_OPEN);//指定再开问题
        filter.addAction(ACTION_HEART_CONNECT_RECEIVER);//发送医生心跳

        // All six actions go to the one ServiceReceiver, which tells them apart by the intent
        // action.
        localBroadcast.registerReceiver(receiver, filter);

        connect();
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Converts a JSONArray into a plain Object array of the same length; elements that cannot be
     * read and JSONObject.NULL both become Java null, so ["foo", null] gives {"foo", null}.
     * PacketListener uses it.
     */
    Object[] parseArgs(JSONArray array) {
        int length = array.length();
        Object[] args = new Object[length];
        for (int i = 0; i < length; i++) {
            Object value = null;
            try {
                value = array.get(i);
            } catch (JSONException e) {
                // 取不到的元素保持为 null
            }
            if (value == JSONObject.NULL) {
                value = null;
            }
            args[i] = value;
        }
        return args;
    }

    void connect() {
        Logger.log("DialogueService=======>", "IOStart==========1===>");
        try {
                // A connected socket is left alone, and an existing but disconnected socket is
                // only reconnected. Listeners are attached only when a new socket is created, so
                // they are not registered twice.
                if (socket == null || !socket.connected()) {
                if (socket == null) {
                    // The server URI comes from the dialogue.server system property, with a
                    // built-in default; a malformed URI lands in the catch below and socket stays
                    // null.
                    socket = IO.socket(System.getProperty("dialogue.server", "http://203.0.113.10:4000"));
                    socket.on("connect", new ConnectListener(this)).on("disconnect", new DisconnectListener(this)).
                            on("dialog_doctor_new_msg", new DoctorNewMsgListener(this)).
                            on("dialog_doctor_evaluate", new DoctorEvaluateListener(this)).
                            on("dialog_user_refuse", new UserRefuseListener(this)).
                            on("system_doctor_logout", new SystemLogoutListener(this)).
                            on("dialog_close_question_to_doctor", new CloseQuestionListener(this)).
                            on("connect_timeout",new ConnectTimeoutListener(this)).
                            on( "reconnecting",new ReconnectingListener(this)).
                            on( "reconnect_failed",new ReconnectFailedListener(this)).
                            on( "error",new ErrorListener(this)).
                            on( "connect_error",new ConnectErrorListener(this)).
                            on( "reconnect_error",new ReconnectErrorListener(this));
                    // These two listeners go on the underlying manager rather than the socket: one
                    // adds request headers to each transport, the other inspects raw packets.
                    socket
                            .io()
                            .on("transport", transportListener = new TransportListener(this))
                            .on("packet", packetListener = new PacketListener(this));
                }
                socket.connect();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    void emit( final String name, final Object... args) {
        // The server's acknowledgement goes to a SocketCallback that keeps this event name, so the
        // reply is routed by the event that was sent.
        socket.emit(name, args, new SocketCallback(this, name));
    }

    void handleResponse(Object... args){
       try{
           // The payload is read as Base64 text from the first argument; both the getBytes call
           // and the String constructor use the platform default charset.
           byte[] bytes = android.util.Base64.decode(args[0].toString().getBytes(), Base64.DEFAULT);
           String res = new String(bytes);
           Logger.log("===res==="+res);
           DialogueAction action=JSON.parseObject(res,DialogueAction.class);
           Bundle bundle=new Bundle();
           Intent i= null;
           // On success the default action is the chat screen's; several events replace it with
           // their own action, and the auto-close and heartbeat replies put no data in the bundle.
           if(action.success){
               i=new Intent("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity");
               if(eventName.equals("dialog_doctor_init")){
                   bundle.putBoolean("INIT",true);
                   bundle.putSerializable("DialogueBeen",action.data);
               }else if(eventName.equals("dialog_doctor_post_message")){
                   bundle.putSerializable("DialogueBeen",action.data);
               }else if(eventName.equals("dialog_doctor_new_msg")){
                   bundle.putSerializable("DialogueBeen",action.data);
               }else if(eventName.equals("dialog_doctor_evaluate")){
                   i=new Intent("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity.dialog_doctor_evaluste");
                   bundle.putSerializable("DialogueBeen",action.data);
               }else if(eventName.equals("dialog_doctor_close_question")){
                   bundle.putSerializable("DialogueBeen",action.data);
               }else if(eventName.equals("dialog_user_refuse")){
                   i=new Intent("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity.dialog_user_refuse");
                   bundle.putSerializable("DialogueBeen",action.data);
               }else if(eventName.equals("dialog_close_question_to_doctor")){
                   i=new Intent("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity.dialog_close_question_to_doctor");
                   bundle.putSerializable("DialogueBeen",action.data);
               }else if(eventName.equals("dialog_open_question_doctor")){
                   i=new Intent("com.elrivia.windflower_doctor.activity.dialog_open");
                   bundle.putSerializable("DialogueBeen",action.data);
               } else if(eventName.equals("dialog_doctor_auto_close_question")){
                   i=new Intent("com.elrivia.windflower_doctor.activity.dialog_close");
               }else if(eventName.equals(EVENT_HEART_CONNECT)){
                   Log.i("tag","收到了");
                   i=new Intent("doctor_heart_connect_reback");
               }
           }else{
               // A failed reply goes out under the exception action with the server's message,
               // whatever the event was.
               i=new Intent("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity_EXCEPTION");
               bundle.putString("exception",action.message );
           }
           i.putExtras(bundle);
           localBroadcast.sendBroadcast(i);
       }catch(Exception e){
           e.printStackTrace();
       }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Unregistering first means no further request reaches the receiver while the socket
            // is being torn down.
            localBroadcast.unregisterReceiver(receiver);
        }

        if (socket != null) {
            socket.disconnect();
            // IO.socket hands the same cached socket to the next service: drop this one's listeners
            socket.off();
            socket.io().off("transport", transportListener);
            socket.io().off("packet", packetListener);
            Logger.log("===哈哈哈哈哈哈哈哈哈哈哈哈哈哈===");
            // Clearing the field means a later connect() builds and wires a socket again.
            socket = null;
        }
        super.onDestroy();
    }
}
