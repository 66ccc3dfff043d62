/*
 * A message that carries a type and a payload to a Target. It is configured through its setters
 * and then handed once to a Sender by send(). Setters and send assert that the message has not
 * been sent yet. After sending, a thread other than the handler's thread can block in
 * blockUntilDelivered until markAsProcessed runs, which wakes it through this object's monitor.
 */
package com.selsavex.zixun;

import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * 播放器消息，由发送者投递给目标
 */
public final class PlayerMessage {

    /**
     * 接收消息回调
     */
    public interface Target {
        /**
         * 接收消息回调
         *
         * @param messageType 消息类型标记
         * @param payload     消息内容
         * @throws ExoPlaybackException 异常
         */
        void handleMessage(int messageType, Object payload) throws ExoPlaybackException;
    }

    /**
     * 用于发送消息
     */
    public interface Sender {
        /**
         * 发送消息
         *
         * @param message {@link PlayerMessage}
         */
        void sendMessage(PlayerMessage message);
    }

    public final Sender sender;
    public final Target target;
    public final Timeline timeline;

    public int type;
    public Object payload;
    public Handler handler;
    public int windowIndex;
    public long positionMs;
    public boolean deleteAfterDelivery;

    public boolean isSent;
    public boolean isDelivered;
    public boolean isProcessed;
    public boolean isCanceled;

    public PlayerMessage(
            Sender sender,
            Target target,
            Timeline timeline,
            int defaultWindowIndex,
            Handler defaultHandler) {
        this.sender = sender;
        this.target = target;
        this.timeline = timeline;
        // Handler and window index start from the defaults given by the creator.
        handler = defaultHandler;
        windowIndex = defaultWindowIndex;
        // 未设置的位置
        positionMs = -9223372036854775807L;
        // By default the message is deleted once delivered.
        deleteAfterDelivery = true;
    }

    /**
     * 设置消息类型。多次调用后，将使用最后一次设置的值
     *
     * @param type 消息类型标记
     * @return 当前消息
     */
    public PlayerMessage setType(int type) {
        // checkState rejects changes made after send, so a queued message cannot change under the
        // sender.
        Assertions.checkState(!isSent);
        this.type = type;
        return this;
    }

    /**
     * 返回消息类型
     */
    public int getType() {
        return type;
    }

    /**
     * 在传递消息时，设置要发送给目标的自定义负荷。默认情况下为空
     *
     * @param payload 消息内容
     * @return 当前消息
     */
    public PlayerMessage setPayload(Object payload) {
        Assertions.checkState(!isSent);
        this.payload = payload;
        return this;
    }

    /**
     * 返回负荷
     */
    public Object getPayload() {
        return payload;
    }

    /**
     * 获取消息传递应发生的处理程序
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * 发送消息
     */
    public PlayerMessage send() {
        Assertions.checkState(!isSent);
        // A message with no set position must be deleted after delivery; otherwise checkArgument
        // throws.
        if (positionMs == -9223372036854775807L) {
            Assertions.checkArgument(deleteAfterDelivery);
        }
        // isSent is set before the hand-off, so any setter called from inside sendMessage fails.
        isSent = true;
        sender.sendMessage(this);
        return this;
    }

    /**
     * 获取当前消息将发送到的{@link Timeline}的窗口索引
     */
    public int getWindowIndex() {
        return windowIndex;
    }

    /**
     * 获取当前消息将发送到的位置
     */
    public long getPositionMs() {
        return positionMs;
    }

    /**
     * 获取当前消息将发送到的目标{@link Timeline}
     */
    public Timeline getTimeline() {
        return timeline;
    }

    /**
     * 获取当前消息的目标
     *
     * @return 当前消息的目标
     */
    public Target getTarget() {
        return target;
    }

    /**
     * 获取是否在传递后删除消息。默认值为“true”
     */
    public boolean getDeleteAfterDelivery() {
        return deleteAfterDelivery;
    }

    /**
     * 是否取消消息
     */
    public synchronized boolean isCanceled() {
        return isCanceled;
    }

    /**
     * 阻塞线程，直到消息已由目标处理
     *
     * @return 如果消息已传递，则{@code true}；否则{@code false}
     * @throws IllegalStateException 如果在未发送的消息上调用此方法，或者如果当前线程是此消息的目标{@link Handler}线程
     * @throws InterruptedException  如果在等待过程中当前线程被中断
     */
    public synchronized boolean blockUntilDelivered() throws InterruptedException {
        // 消息必须已发送
        Assertions.checkState(isSent);
        // 不能在目标线程上阻塞等待
        Assertions.checkState(handler.getLooper().getThread() != Thread.currentThread());
        // The loop guards against spurious wakeups. wait releases the monitor so markAsProcessed
        // can enter and set the flag.
        while (!isProcessed) {
            wait();
        }
        return isDelivered;
    }

    /**
     * Indicates that the message have been processed.
     *
     * @param isDelivered 消息是否已传递
     */
    public synchronized void markAsProcessed(boolean isDelivered) {
        // The OR keeps true once set, so a later call with false cannot clear an earlier delivery.
        this.isDelivered |= isDelivered;
        isProcessed = true;
        // notifyAll wakes every thread blocked in blockUntilDelivered, not just one.
        notifyAll();
    }

}
