/*
 * Background timer loop for one recording. While the activity stays in the recording state it adds
 * 0.1 to recordSeconds every 100 ms, samples the recorder's amplitude and posts message 1. Once
 * MAX_RECORD_SECONDS is reached it posts message 0; a limit of 0 means no limit.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Handler;

class VoiceTimerRunnable implements Runnable {

	final QuestionOnLineActivity activity;

	Handler handler;

	VoiceTimerRunnable(QuestionOnLineActivity activity) {
		this.activity = activity;
		handler = new VoiceTimerHandler(this);
	}
	@Override
	public void run() {
		activity.recordSeconds = 0;
		while (activity.RECORD_RESULT_OK == activity.VOICE_STATE_RECORDING) {
			if (activity.recordSeconds >= activity.MAX_RECORD_SECONDS
					&& activity.MAX_RECORD_SECONDS != 0) {
				handler.sendEmptyMessage(0);
			} else {
				try {
					Thread.sleep(100L);
					activity.recordSeconds += 0.1;
					if (activity.RECORD_RESULT_OK == activity.VOICE_STATE_RECORDING) {
						activity.amplitude = activity.doctorCallback
								.getAmplitude();
						handler.sendEmptyMessage(1);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
