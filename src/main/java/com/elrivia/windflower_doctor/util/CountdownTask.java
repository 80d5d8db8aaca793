/*
 * Runs one question's countdown on a pool thread. Once a second it lowers timeCurrentLimit and
 * posts the question to the manager's handler. While the limit is above restOfTime it only waits.
 * When sendUpdate sets timeState to 1 at limit 0, it removes the question, unless that index now
 * holds another one, and drops itself from the timer list. It locks on the manager, as the
 * manager's synchronized methods do.
 */
package com.elrivia.windflower_doctor.util;

import android.os.Message;

import com.elrivia.windflower_doctor.entity.QuestionBeen;

/**
 * 倒计时处理的runnable
 */
class CountdownTask implements Runnable {
	final QuestionTimerManager manager;
	private int index;		// 当前处理的问题index
	private volatile boolean running;	// 控制循环
	
	public CountdownTask(QuestionTimerManager manager, int index) {
		this.manager = manager;
		running = false;
		running = true;
		this.index = index;
	}
	
	/**
	 * 取消执行
	 */
	public void cancel() {
		running = false;
	}
	
	/**
	 * 推送一次更新消息
	 */
	public void sendUpdate(QuestionBeen question) {
		Message msg = manager.handler.obtainMessage();
		if (question.timeCurrentLimit == 0)
			question.timeState = 1;
		msg.obj = question;
		msg.sendToTarget();
	}
	
	@Override
	public void run() {
		QuestionBeen question;
		synchronized (manager) {
			question = manager.questions.get(index);
		}
		while (running) {
			if (question.timeState == 1) {
				// 如果任务结束了，清除问题（该位置已换成新问题时不清除）
				synchronized (manager) {
					if (manager.questions.get(index) == question)
						manager.questions.remove(index);
					manager.timers.remove(this);
				}
				running = false;
				break;
			} else if (question.timeCurrentLimit > question.restOfTime) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			
			try {
				// If cancel comes during this sleep, the loop still decrements once more and sends
				// one last update before it sees running as false.
				Thread.sleep(1000);
				question.timeCurrentLimit--;
				sendUpdate(question);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// 出现异常，自己移除问题
				synchronized (manager) {
					if (manager.questions.get(index) == question)
						manager.questions.remove(index);
				}
				question.timeState = 1;
				running = false;
				break;
			}
		}
	}

}
