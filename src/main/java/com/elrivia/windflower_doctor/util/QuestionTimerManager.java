/*
 * Keeps one process-wide registry of question countdowns. addQuestion stores a question under its
 * index, creates a CountdownTask for it and submits that task to a fixed pool of 50 threads. Tasks
 * post through the handler, so setHandler must come before any task's first tick. The three
 * collections are shared with the tasks, which lock on this manager. Cancelling only clears a
 * task's running flag.
 */
package com.elrivia.windflower_doctor.util;

import android.os.Handler;
import android.util.SparseArray;

import com.elrivia.windflower_doctor.entity.QuestionBeen;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *  问题倒计时管理器
 */
public class QuestionTimerManager {
	private static final Object instanceLock = new Object();	// 控制实例化锁
	private static QuestionTimerManager instance;
	private ExecutorService executor;	// 线程池
	Handler handler;
	
	// 问题管理
	SparseArray<QuestionBeen> questions = new SparseArray<QuestionBeen>();
	ArrayList<CountdownTask> timers = new ArrayList<CountdownTask>();
	private SparseArray<CountdownTask> questionTasks = new SparseArray<CountdownTask>();
	
	private QuestionTimerManager() {
		// 可以设置线程池的大小
		executor = Executors.newFixedThreadPool(50);
	}
	
	 /**
     * 单例形式
     */
    public static QuestionTimerManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                instance = new QuestionTimerManager();
            }
            return instance;
        }
        return instance;
    }
    
    public void setHandler(Handler mhandler){
    	handler = mhandler;
    }
	
	/**
	 * 开始一个倒计时
	 */
	public synchronized void addQuestion(QuestionBeen q) {
		if (questions == null)
			return;
		
		// indexOfValue compares by reference, so the same object is never scheduled twice. A
		// different object with the same index replaces the stored entry and gets a second task.
		if (questions.indexOfValue(q) < 0) {
			questions.put(q.index, q);
			CountdownTask task = new CountdownTask(this, q.index);
			timers.add(task);
			questionTasks.put(q.index, task);
			executor.submit(task);
		}
	}
	
	/**
	 * 清楚定时器
	 */
	public synchronized void clearTimers() {
		while (timers.size() != 0) {
			CountdownTask task = timers.remove(0);
			task.cancel();
		}
		questions.clear();
		questionTasks.clear();
	}
	
	/**
	 * 移除一个倒计时，用以无网络或者提交成功时的处理
	 */
	public synchronized void removeQuestion(QuestionBeen q) {
		// The question is removed even when no task is registered for its index.
		questions.remove(q.index);
		CountdownTask task = questionTasks.get(q.index);
		if (task != null) {
			questionTasks.remove(q.index);
			timers.remove(task);
			task.cancel();
		}
	}
	
	
}
