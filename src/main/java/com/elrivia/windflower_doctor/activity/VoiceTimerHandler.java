/*
 * Applies the timer's messages to the activity on the Looper of the thread that constructs
 * VoiceTimerRunnable. Message 0 ends a recording that reached the time limit, and message 1
 * redraws the volume.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class VoiceTimerHandler extends Handler {

	final VoiceTimerRunnable timerRunnable;

	VoiceTimerHandler(VoiceTimerRunnable timerRunnable) {
		this.timerRunnable = timerRunnable;
	}

	// 0: recording time limit reached, 1: refresh the volume display
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The state check makes limit handling run once. It moves the state off recording, so
			// any further 0 messages the loop queued before it exits are ignored.
			if (timerRunnable.activity.RECORD_RESULT_OK == timerRunnable.activity.VOICE_STATE_RECORDING) {
				timerRunnable.activity.RECORD_RESULT_OK = timerRunnable.activity.VOICE_STATE_PLAYING;
				if(timerRunnable.activity.recordDialog.isShowing()){
					timerRunnable.activity.recordDialog.dismiss();
				}
				try {
					timerRunnable.activity.doctorCallback.stop();
					timerRunnable.activity.amplitude = 0d;
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (timerRunnable.activity.recordSeconds < timerRunnable.activity.VOICE_STATE_STOP) {
					timerRunnable.activity.showRecordTooShortToast();
					timerRunnable.activity.RECORD_RESULT_OK = timerRunnable.activity.VOICE_STATE_IDLE;
				} else {
					timerRunnable.activity.uploadTask2 = new UploadAudioTask(timerRunnable.activity);
					timerRunnable.activity.uploadTask2.execute();
				}
				
			}
			break;
		case 1:
			timerRunnable.activity.updateRecordVolume();
			break;
		default:
			break;
		}
	}
}
