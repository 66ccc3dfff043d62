/*
 * Shared lifecycle flags and callback plumbing for capture modules: start, pause, resume and stop
 * only flip running and paused, and the dispatch methods check those flags before handing encoded
 * data, format changes or tasks to the owner. The owner is held through a weak reference, so
 * nothing is delivered once it has been collected, and exceptions thrown by the owner's callbacks
 * are printed and swallowed.
 */
package com.tencent.rtmp.ugc.capture;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * 视频录制模块基类
 *
 */
public class CaptureBase {
    /**
     * Application context, so the module doesn't hold on to a shorter-lived context; stays null
     * when the constructor got a null context.
     */
    public Context                appContext = null;
    /**
     * Weak, so the capture module doesn't keep its owner alive.
     */
    public WeakReference<CaptureCallback>  ownerRef = null;
    /**
     * paused gates only dispatchData, while running gates both dispatchData and dispatchFormat.
     */
    public boolean                   paused = false;
    public boolean                running = false;

    /**
     * 构造函数
     *
     * @param context           用于访问Android Context的API
     * @param owner             用于接管录制模块中各类产生数据、读取方法的Object
     */
    public CaptureBase(Context context, CaptureCallback owner) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        ownerRef = new WeakReference<>(owner);
    }

    /**
     * 启动录制模块
     */
    public void start() {
        running = true;
        paused = false;
    }

    /**
     * 暂停录制模块
     */
    public void pause() {
        paused = true;
    }

    /**
     * 恢复录制模块
     */
    public void resume() {
        paused = false;
    }

    /**
     * 停止录制模块
     */
    public void stop() {
        paused = false;
        running = false;
    }

    /**
     * 公共函数，获取sample rate对应的索引值。
     * @param sampleRate 音频数据的采样率
     * @return int 音频数据的采样率对应的索引值，如果传入参数不合法，返回-1
     */
    public static int getSampleRateIndex(int sampleRate) {
        // The index follows table order: 44100 gives 4, 8000 gives 11, and an unlisted rate such
        // as 44000 gives -1.
        int[] sampleRates = {
                96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000, 7350
        };

        // find sample rates
        for (int i = 0; i < sampleRates.length; ++i) {
            if (sampleRates[i] == sampleRate) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 将数据通过回调的方式抛送出去
     *
     * @param trackId track类型，0：视频，1：音频
     * @param buffer 存放数据的buffer
     * @param bi 相关的数据信息
     */
    @TargetApi(16)
    public void dispatchData(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo bi) {
        do {
            // Data is dropped while stopped or paused, so frames encoded during a pause never
            // reach the owner.
            if (!running) break;
            if (ownerRef == null) break;

            if (paused) break;

            try {
                CaptureCallback owner = ownerRef.get();
                if (owner != null) owner.onFrameData(trackId, buffer, bi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
    }

    /**
     * 录制模块数据格式更改的通知
     *
     * @param trackId track类型 0：视频，1：音频
     * @param format 更新后的输出数据格式
     */
    public final void dispatchFormat(int trackId, MediaFormat format) {
        do {
            // Format changes are still delivered while paused; only a stopped module drops them.
            if (!running) break;
            if (ownerRef == null) break;

            try {
                CaptureCallback owner = ownerRef.get();
                if (owner != null) owner.onFormatChanged(trackId, format);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
    }

    /**
     * 将任务交给回调对象处理
     *
     * @param task 要抛送的任务
     */
    public final void postToOwner(Runnable task) {
        // Tasks are forwarded whatever the running or paused state; only a collected owner drops
        // them.
        do {
            if (ownerRef == null) break;
            try {
                CaptureCallback object = ownerRef.get();
                if (object != null) object.runOnOwner(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
    }

    /**
     * 录制模块的回调接口
     */
    public interface CaptureCallback {

        /**
         * 收到录制产生的数据之后，通过该接口传递给回调对象
         *
         * @param trackId 产生的数据类型编号
         * @param buffer 录制产生的一帧数据的buffer
         * @param bi 该帧相关联的信息
         */
        void onFrameData(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo bi);

        /**
         * 数据格式有更改时，通过该接口通知回调对象
         *
         * @param trackId 数据类型编号
         * @param mediaFormat 更新后的数据格式
         */
        void onFormatChanged(int trackId, MediaFormat mediaFormat);

        /**
         * 需要由回调对象执行的任务，通过该接口传递
         *
         * @param task 要执行的任务
         */
        void runOnOwner(Runnable task);
    }
}
