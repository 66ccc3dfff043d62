/*
 * Thread whose run calls TaskHost.execute on its owner only when TaskHost.isRunnable returns true
 * for it.
 */
package com.selsavex.zixun;

public class WorkerThread extends Thread {

    public final TaskHost owner;

    public WorkerThread(TaskHost owner) {this.owner = owner; }

    @Override public void run() {
        if (TaskHost.isRunnable(owner)) {
            TaskHost.execute(owner);
        }
    }
}
