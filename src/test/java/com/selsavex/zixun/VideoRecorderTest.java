package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.liteav.data_report.TXDRApi;
import com.tencent.liteav.data_report.TXDRDef;
import com.tencent.rtmp.ugc.capture.PlaybackRecorder;
import com.tencent.rtmp.ugc.capture.UGCCameraRecord;
import com.tencent.rtmp.ugc.capture.UgcRecorder;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VideoRecorderTest extends BackendTest {

    @Test
    public void aClipRecordsTheCameraAndMicrophoneIntoAnMp4AndReportsProgressAndTheEnd() throws Exception {
        List<Long> progress = new CopyOnWriteArrayList<>();
        List<String> finished = new CopyOnWriteArrayList<>();
        UgcRecorder.RecordConfig config = new UgcRecorder.RecordConfig();
        config.videoIndex = 1;                                       // 540x960 at 20 fps
        UGCCameraRecord record = new UGCCameraRecord(RuntimeEnvironment.getApplication(), config);
        record.startCameraPreview(new TXCloudVideoView(RuntimeEnvironment.getApplication()));
        record.startRecord(new UgcRecorder.RecordListener() {
            @Override
            public void onProgress(long currentTimeMs) {
                progress.add(currentTimeMs);
            }

            @Override
            public void onFinished(int resultCode, String videoPath, String coverPath) {
                finished.add(resultCode + " " + videoPath);
            }
        });
        waitFor(() -> progress.size() >= 2);
        record.pauseRecord();
        int paused = progress.size();
        Thread.sleep(300);
        assertTrue("no progress while paused", progress.size() <= paused + 1);
        record.resumeRecord();
        waitFor(() -> progress.size() >= paused + 2);
        record.stopRecord();
        waitFor(() -> finished.size() == 1);

        String video = finished.get(0).split(" ")[1];
        assertTrue(video.endsWith(".mp4"));
        assertTrue("the muxer wrote the frames", new File(video).length() > 0);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) > progress.get(i - 1));
        }
        assertEquals(1, finished.size());
    }

    @Test
    public void aPlayedStreamRecordsFromItsFirstKeyFrameAndEndsASecondAfterStop() throws Exception {
        List<Long> progress = new CopyOnWriteArrayList<>();
        List<String> finished = new CopyOnWriteArrayList<>();
        PlaybackRecorder recorder = new PlaybackRecorder(RuntimeEnvironment.getApplication(), "/sdcard/played.mp4", 360, 640);
        recorder.setListener(new UgcRecorder.RecordListener() {
            @Override
            public void onProgress(long currentTimeMs) {
                progress.add(currentTimeMs);
            }

            @Override
            public void onFinished(int resultCode, String videoPath, String coverPath) {
                finished.add(videoPath);
            }
        });
        recorder.start();
        for (int i = 0; i < 10; i++) {
            recorder.queueVideoFrame(new byte[512], 512, 1_000_000L + i * 50_000L);
            recorder.queueAudioSamples(new byte[1920], 0, 1920, 1_000_000L + i * 50_000L);
        }
        waitFor(() -> progress.size() == 2);                         // 200 and 400 ms into the clip
        recorder.stop(true);
        Thread.sleep(500);
        assertTrue("not before the second has passed", finished.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> finished.size() == 1);
        assertTrue(new File(finished.get(0)).length() > 0);
        assertTrue(TXDRApi.REPORTS.contains(TXDRDef.DR_DAU_EVENT_ID_UGC_PLAY_RECORD + " " + TXDRDef.DR_SDK_ID_RTMPSDK + " 1.0.0.0"));
    }
}
