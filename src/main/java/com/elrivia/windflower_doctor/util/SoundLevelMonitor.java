/*
 * Samples the microphone on its own thread as 16-bit mono PCM at 8000 Hz. It keeps the mean square
 * of the latest read as soundLevel. run reads one buffer at a time and waits about 100 ms between
 * reads until stopRecording clears the flag, then it stops and releases the recorder. start
 * launches the thread only while it is still new.
 */
package com.elrivia.windflower_doctor.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public  class SoundLevelMonitor extends Thread {
	private static  int SAMPLE_RATE = 8000;
	private volatile boolean recording = false;
	Object lock = new Object();
	private double soundLevel;
	private int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
	private AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
			SAMPLE_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO,
			AudioFormat.ENCODING_PCM_16BIT, bufferSize);


	public void stopRecording(){
		recording = false;
	}

	public double getSoundLevel(){
		return soundLevel;
	}
	@Override
	public void run() {
		super.run();
		recorder.startRecording();

		short[] buffer = new short[bufferSize];
		recording = true;
		while(recording){
			int read = recorder.read(buffer, 0, bufferSize);

			if (read > 0) {
			// For example, samples 100 and -200 give (10000 + 40000) / 2 = 25000. The sum is a
			// long so that many squared samples do not overflow.
			long v = 0;
			for(int i = 0; i < read; i++) {
				v += (long) buffer[i] * buffer[i];
			}
			System.out.println("音量现在大小---->>>" + String.valueOf((float) v / read));
			Log.d("spl",String.valueOf((float) v / read));
			soundLevel = (float) v / read;
			}
			synchronized (lock) {
				try {
					lock.wait(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		recorder.stop();
		recorder.release();

	}

	@Override
	public void start(){
		Log.d("spl","start=============");
		// A Thread can be started only once, so checking for the NEW state keeps a second call
		// from throwing.
		if(!recording && getState() == Thread.State.NEW){
			super.start();
		}

	}
}
