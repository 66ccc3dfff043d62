/*
 * Runs queued work off the main thread inside a started foreground service. Callers use schedule
 * or scheduleWithPriority to send an intent carrying a Task class name, a Bundle and a priority.
 * onStartCommand hands that intent to enqueueTask, which wraps it in a PrioritizedTask on a shared
 * PriorityBlockingQueue. Five WorkerThreads created in onCreate block on that queue; each taken
 * task loads the named class by reflection and calls execute with the application context.
 * onDestroy sets the stopped flag and interrupts the workers so their loops exit.
 */
package com.selsavex.zixun.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.PriorityBlockingQueue;

public class BackgroundTaskService extends Service {

    /**
     * Shared with the worker threads, which read it through isStopped to decide whether to keep
     * looping.
     */
    public boolean stopped = false;

    public WorkerThread[] workers;
    /**
     * Holds pending tasks in memory only, so anything still queued is gone once the service or
     * process ends.
     */
    public PriorityBlockingQueue<PrioritizedTask> taskQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        this.stopped = false;
        this.taskQueue = new PriorityBlockingQueue<>();

        // Five threads means up to five tasks run at once; priority only decides which waiting
        // task is taken next.
        int workerSize = 5;
        this.workers = new WorkerThread[workerSize];
        for (int i = 0; i < workerSize; i++) {
            workers[i] = new WorkerThread("BTSD-" + i);
            workers[i].start();
        }

        // Needed on API 26+ because scheduleWithPriority starts this service through
        // startForegroundService, which requires startForeground soon after, with a notification
        // on a channel.
        Notification notification = new Notification();
        // Before API 26 a bare Notification is passed, since notification channels do not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("background_task", "后台任务", NotificationManager.IMPORTANCE_MIN));
            notification = new Notification.Builder(this, "background_task").build();
        }
        startForeground(1, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before interrupting so that a worker woken from take() sees it and
        // returns instead of waiting again. A task that is already running is only interrupted and
        // keeps going unless it responds to the interrupt.
        stopped = true;
        for (WorkerThread workerThread : workers) {
            workerThread.interrupt();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Only the scheduling action is queued; any other action is just logged.
            switch (intent.getAction()) {
                case ACTION_BACKGROUND_TASK_SERVICE:
                    enqueueTask(intent);
                    break;
                default:
                    Log.wtf("BTS", "UNKNOWN ACTION:" + intent.getAction());
                    break;
            }
        } else {
            Log.wtf("BTS", "INTENT IS NULL");
        }

        // 不重起
        return START_NOT_STICKY;
    }

    public final void enqueueTask(Intent intent) {
        // Intents without a task class name are dropped silently. A missing priority defaults to
        // 0, and a missing bundle is passed on as null.
        String className = intent.getStringExtra(EXTRA_ONTASK);
        if (!TextUtils.isEmpty(className)) {
            Log.d("BTS", "schedule task:" + className);
            taskQueue.add(new PrioritizedTask(className, intent.getBundleExtra(EXTRA_DATA), intent.getIntExtra(EXTRA_PRIORITY, 0)));
        }
    }

    private static final String EXTRA_DATA = "com.selsavex.o2o.extra_data";
    private static final String EXTRA_ONTASK = "com.selsavex.o2o.extra_task";
    private static final String EXTRA_PRIORITY = "com.selsavex.o2o.extra_priority";
    private static final String ACTION_BACKGROUND_TASK_SERVICE = "com.selsavex.o2o.action_bts";


    public static <T extends Task> void schedule(Context context, Class<T> task, Bundle extras) {
        // Shorthand for priority 0.
        BackgroundTaskService.scheduleWithPriority(context, task, extras, 0);
    }

    public static <T extends Task> void scheduleWithPriority(Context context,
                                                     Class<T> task,
                                                     Bundle extras,
                                                     int priority) {
        Intent intent = new Intent(ACTION_BACKGROUND_TASK_SERVICE);
        // Restricting the implicit intent to this app's package makes it resolve to this app's own
        // service.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_DATA, extras);
        intent.putExtra(EXTRA_PRIORITY, priority);
        intent.putExtra(EXTRA_ONTASK, task.getName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the service must be started as a foreground service, and onCreate then
            // calls startForeground.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * Implementations are created with newInstance, so they need an accessible no-argument
     * constructor; execute runs on a worker thread with the application context.
     */
    public interface Task {
        void execute(Context context, Bundle extras);
    }

    private class WorkerThread extends Thread {
        public WorkerThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Loops until onDestroy sets stopped, and take() blocks while the queue is empty.
            while (!isStopped(BackgroundTaskService.this)) {
                PrioritizedTask taskRef;
                try {
                    taskRef = getTaskQueue(BackgroundTaskService.this).take();
                } catch (InterruptedException e) {
                    // An interrupt without stopped being set just retries the take.
                    if (isStopped(BackgroundTaskService.this)) {
                        return;
                    }
                    continue;
                }
                // currentThreadTimeMillis counts this thread's CPU time, so time the task spends
                // blocked is not included in the logged duration.
                long begin = SystemClock.currentThreadTimeMillis();
                Log.d("BTS", "begin :" + PrioritizedTask.getClassName(taskRef));
                taskRef.run();
                long elapsedTime = SystemClock.currentThreadTimeMillis() - begin;
                Log.d("BTS", elapsedTime + ":" + PrioritizedTask.getClassName(taskRef));
            }
        }
    }

    /**
     * Orders tasks by ascending priority value. PriorityBlockingQueue hands out the smallest
     * element first, so with priorities 0 and 5 queued, the 0 task runs first. Tasks with equal
     * priority have no guaranteed order.
     */
    private class PrioritizedTask implements Runnable, Comparable<PrioritizedTask> {
        public final String className;
        public final Bundle extras;
        public final int priority;

        public PrioritizedTask(String className, Bundle extras, int priority) {
            this.className = className;
            this.extras = extras;
            this.priority = priority;
        }

        @Override
        public void run() {
            try {
                Class<Task> clazz = Task.class;
                // The class is loaded by name and executed only if it implements Task. Any
                // failure, including a missing class or an exception from execute, is caught and
                // logged, so the worker thread keeps running.
                Class<?> taskClass = Class.forName(className);
                if (clazz.isAssignableFrom(taskClass)) {
                    invokeTask((Task) taskClass.newInstance(), getApplicationContext(), extras);
                }
                taskClass.newInstance();
            } catch (Throwable e) {
                Log.e("BTS", e.getMessage(), e);
            }
        }

        @Override
        public int compareTo(PrioritizedTask o) {
            return priority - o.priority;
        }

        public static String getClassName(PrioritizedTask taskRef) {
            return taskRef.className;
        }

        public final void invokeTask(Task task, Context context, Bundle extras) {
            task.execute(context, extras);
        }
    }

    /**
     * Static accessors that the inner worker threads use to reach the queue and stop flag of their
     * enclosing service.
     */
    public static PriorityBlockingQueue<PrioritizedTask> getTaskQueue(BackgroundTaskService backgroundTaskService) {
        return backgroundTaskService.taskQueue;
    }

    public static boolean isStopped(BackgroundTaskService backgroundTaskService) {
        return backgroundTaskService.stopped;
    }

}
