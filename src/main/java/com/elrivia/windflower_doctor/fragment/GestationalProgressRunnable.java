/*
 * Background counter for the progress animation. Every 10 ms it raises the fragment's
 * currentProgress by one and posts the new value to the fragment's handler. It stops once the
 * value passes maxProgress, or when its interrupt flag is set at the top of a pass.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Message;

 class GestationalProgressRunnable implements Runnable {
	 final GestationalAgeFragment fragment;

	 GestationalProgressRunnable(GestationalAgeFragment paramGestationalAgeFragment)
	  {
	   fragment = paramGestationalAgeFragment;
	  }
	@Override
	public void run() {
		while (true) {
			Message message;
			if (Thread.currentThread().isInterrupted())
				return;
			try {
				Thread.sleep(10L);
				fragment.currentProgress = fragment.currentProgress + 1;
				message = new Message();
				message.what = 1;
				// The value that exceeds maxProgress is not posted, so the last day drawn equals
				// maxProgress.
				if (fragment.currentProgress <= fragment.maxProgress) {
					message.obj = fragment.currentProgress;
					fragment.handler.sendMessage(message);
					continue;
				}
				break;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
