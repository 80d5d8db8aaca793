/*
 * Drives press-to-talk recording from touches on the voice button, sharing RECORD_RESULT_OK as
 * state with VoiceTimerRunnable and VoiceTimerHandler. A down creates a new AudioRecorder, marks
 * the state as recording and starts the timer. Moving more than 100 pixels vertically from the
 * down point switches to cancel and shows the cancel dialog. An up stops the recorder and then
 * either uploads through UploadAudioTask or shows the too-short toast. A system cancel stops
 * without uploading. Each path that stops the recorder first sets VOICE_STATE_PLAYING, which ends
 * the timer loop.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elrivia.windflower_doctor.util.AudioRecorder;
import com.elrivia.windflower_doctor.util.Logger;

class VoiceTouchListener implements View.OnTouchListener{

	final QuestionOnLineActivity activity;

	VoiceTouchListener(QuestionOnLineActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.selectDialogLayout.setVisibility(View.GONE);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Logger.log("======ACTION_DOWN=======");
			activity.voiceImage.setSelected(true);
			activity.todoText.setText("松开手指  取消发送");
			activity.lastTouchX = event.getY();
			// A down while already recording starts nothing new.
			if (activity.RECORD_RESULT_OK != activity.VOICE_STATE_RECORDING) {
				activity.deleteVoiceFile();
				// The previous voice file is deleted first, and the recorder name is the timestamp
				// followed by "voice", for example "12345voice".
				activity.recordTimestamp = SystemClock.currentThreadTimeMillis();
				activity.doctorCallback = new AudioRecorder(
						activity.recordTimestamp + "voice");
				activity.RECORD_RESULT_OK = activity.VOICE_STATE_RECORDING;
				activity.showRecordDialog();
				// If start() fails, the recording is marked cancelled: the timer ends at once, and
				// the release stops the recorder without uploading.
				try {
					activity.doctorCallback.start();
				} catch (Exception e) {
					Logger.log("======Exception===1===");
					e.printStackTrace();
					activity.RECORD_RESULT_OK = activity.VOICE_STATE_CANCEL;
				}
				activity.startRecording();
			}
			break;

		case MotionEvent.ACTION_UP:
			Logger.log("======ACTION_UP=======");
			activity.voiceImage.setSelected(false);
			activity.todoText.setText("按住说话");
			activity.lastTouchY = event.getY();
			// After a slide-to-cancel the state is VOICE_STATE_CANCEL: the block below still stops the
			// recorder, but nothing is uploaded.
			if (activity.RECORD_RESULT_OK == activity.VOICE_STATE_CANCEL && activity.cancelSendDialog != null && activity.cancelSendDialog.isShowing()) {
				activity.cancelSendDialog.dismiss();
			}
			if (activity.RECORD_RESULT_OK == activity.VOICE_STATE_RECORDING || activity.RECORD_RESULT_OK == activity.VOICE_STATE_CANCEL) {
				// cancelled must be read before the state is overwritten with VOICE_STATE_PLAYING
				// on the next line.
				boolean cancelled = activity.RECORD_RESULT_OK == activity.VOICE_STATE_CANCEL;
				activity.RECORD_RESULT_OK = activity.VOICE_STATE_PLAYING;
				if (activity.recordDialog.isShowing()) {
					activity.recordDialog.dismiss();
				}
				if (activity.cancelSendDialog != null && activity.cancelSendDialog.isShowing()) {
					activity.cancelSendDialog.dismiss();
				}
				try {
					activity.doctorCallback.stop();
					activity.amplitude = 0d;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A recording counts as too short when recordSeconds is below VOICE_STATE_STOP. A
				// slide-cancelled recording takes this branch too and shows the same toast. The
				// state then returns to idle so the next press can record.
				if (activity.recordSeconds < activity.VOICE_STATE_STOP || cancelled) {
					activity.showRecordTooShortToast();
					activity.RECORD_RESULT_OK = activity.VOICE_STATE_IDLE;
				} else {
					activity.uploadTask2 = new UploadAudioTask(activity);
					activity.uploadTask2.execute();	
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			Logger.log("======ACTION_CANCEL=======");
			activity.voiceImage.setSelected(false);
			activity.todoText.setText("按住说话");
			if (activity.RECORD_RESULT_OK == activity.VOICE_STATE_CANCEL && activity.cancelSendDialog != null && activity.cancelSendDialog.isShowing()) {
				activity.cancelSendDialog.dismiss();
			}
			// A cancelled gesture stops the recorder, also after a slide-to-cancel, but never
			// uploads. The state stays at VOICE_STATE_PLAYING.
			if (activity.RECORD_RESULT_OK == activity.VOICE_STATE_RECORDING || activity.RECORD_RESULT_OK == activity.VOICE_STATE_CANCEL) {
				activity.RECORD_RESULT_OK = activity.VOICE_STATE_PLAYING;
				if (activity.recordDialog.isShowing()) {
					activity.recordDialog.dismiss();
				}
				if (activity.cancelSendDialog != null && activity.cancelSendDialog.isShowing()) {
					activity.cancelSendDialog.dismiss();
				}
				try {
					activity.doctorCallback.stop();
					activity.amplitude = 0d;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			activity.lastTouchY = event.getY();
			// Example: a down at y 400 and a move to y 280 differ by 120, which is more than 100,
			// so the send switches to cancel.
			if (Math.abs(activity.lastTouchX - activity.lastTouchY) > 100) {//判断是否取消发送
				if (activity.recordDialog.isShowing()) {
					activity.recordDialog.dismiss();
				}
				// Once the cancel dialog is showing, further moves leave the state and the dialog
				// as they are.
				if (activity.cancelSendDialog != null && activity.cancelSendDialog.isShowing()) {
					break;
				}
				activity.RECORD_RESULT_OK = activity.VOICE_STATE_CANCEL;
				activity.showCancelSendDialog();
			}
			break;

		}
		return false;
	}
	
}
