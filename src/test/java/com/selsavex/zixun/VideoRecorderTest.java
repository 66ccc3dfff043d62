/*
 * Tests the video capture pieces. Heard collects a recorder's progress times and finished paths;
 * the recorder calls it from its own thread while the test thread polls. The first test records a
 * camera clip through UGCCameraRecord with a pause in the middle. It checks that progress stops
 * while paused, rises strictly, and ends in one non-empty mp4. The second sends touch events to
 * CaptureButton: a tap must report nothing, while a hold of about two seconds must report one end
 * with its length. The third feeds frames and samples to PlaybackRecorder and checks progress, the
 * delayed end, the file and a data report.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.quavavo.meitu.R;
import com.selsavex.zixun.widget.video.CaptureButton;
import com.selsavex.zixun.widget.video.CaptureLayout;

import com.tencent.liteav.data_report.TXDRApi;
import com.tencent.liteav.data_report.TXDRDef;
import com.tencent.rtmp.ugc.capture.PlaybackRecorder;
import com.tencent.rtmp.ugc.capture.UGCCameraRecord;
import com.tencent.rtmp.ugc.capture.UgcRecorder;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

public class VideoRecorderTest extends BackendTest {

    /** The recorder's progress times and finished video paths, heard on its own thread. */
    private static class Heard implements UgcRecorder.RecordListener {
        /**
         * Copy-on-write lists let the test thread read sizes and items while the recorder thread
         * adds to them, with no locking and no ConcurrentModificationException.
         */
        final List<Long> progress = new CopyOnWriteArrayList<>();
        final List<String> finished = new CopyOnWriteArrayList<>();

        @Override
        public void onProgress(long currentTimeMs) {
            progress.add(currentTimeMs);
        }

        @Override
        public void onFinished(int resultCode, String videoPath, String coverPath) {
            // Only the path is kept; the result code and cover path are dropped, so a failed
            // recording shows only through the file checks.
            finished.add(videoPath);
        }
    }

    @Test
    public void aClipRecordsTheCameraAndMicrophoneIntoAnMp4AndReportsProgressAndTheEnd() throws Exception {
        UgcRecorder.RecordConfig config = new UgcRecorder.RecordConfig();
        config.videoIndex = 1;                                       // 540x960 at 20 fps
        UGCCameraRecord record = new UGCCameraRecord(RuntimeEnvironment.getApplication(), config);
        record.startCameraPreview(new TXCloudVideoView(RuntimeEnvironment.getApplication()));
        Heard heard = new Heard();
        record.startRecord(heard);
        // Two progress reports show that frames are flowing before the pause.
        waitFor(() -> heard.progress.size() >= 2);
        record.pauseRecord();
        int paused = heard.progress.size();
        Thread.sleep(300);
        // One extra report is allowed for a report already under way when pauseRecord was called.
        assertTrue("no progress while paused", heard.progress.size() <= paused + 1);
        record.resumeRecord();
        // Two more reports after resume show that recording started again.
        waitFor(() -> heard.progress.size() >= paused + 2);
        record.stopRecord();
        waitFor(() -> heard.finished.size() == 1);

        String video = heard.finished.get(0);
        assertTrue(video.endsWith(".mp4"));
        assertTrue("the muxer wrote the frames", new File(video).length() > 0);
        // Each progress time must be larger than the one before, so the pause neither repeated a
        // time nor sent it backward.
        for (int i = 1; i < heard.progress.size(); i++) {
            assertTrue(heard.progress.get(i) > heard.progress.get(i - 1));
        }
        // One stop must give exactly one finish.
        assertEquals(1, heard.finished.size());
    }

    @Test
    public void theCaptureButtonRecordsOnlyWhileHeldAndReportsHowLong() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureLayout layout = new CaptureLayout(screen);
        screen.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> heard = new ArrayList<>();
        layout.setCaptureListener(new CaptureButton.CaptureListener() {
            @Override
            public void takePictures() {
            }

            @Override
            public void recordStart() {
            }

            @Override
            public void recordShort(long time) {
                heard.add("short " + time);
            }

            @Override
            public void recordEnd(long time) {
                heard.add("end " + time);
            }

            @Override
            public void recordError() {
            }
        });
        View button = layout.findViewById(R.id.capture_btn);
        // a tap records nothing
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // Six seconds of idling lets any delayed work the button posted run, so an empty list
        // shows the tap neither started nor ended a recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[]", heard.toString());

        // held: recording starts after half a second and ends on release, as long as it ran
        ShadowChoreographer.setPaused(true);                         // frames follow the clock
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The 600 ms step passes the half-second hold so recording starts, and the 2000 ms step
        // lets it run with the button still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The up event's time of 2600 matches the 2600 ms the looper has been advanced.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2600, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("end "));
        // substring(4) drops the "end " prefix and leaves the length in milliseconds.
        long length = Long.parseLong(heard.get(0).substring(4));
        // Recording that starts near 500 ms and ends at release at 2600 ms gives about 2100 ms,
        // the upper bound; 1500 leaves slack below it.
        assertTrue(heard.get(0), length >= 1500 && length <= 2100);
    }

    @Test
    public void aPlayedStreamRecordsFromItsFirstKeyFrameAndEndsASecondAfterStop() throws Exception {
        // Writes a 360x640 clip to the given path.
        PlaybackRecorder recorder = new PlaybackRecorder(RuntimeEnvironment.getApplication(), "/sdcard/played.mp4", 360, 640);
        Heard heard = new Heard();
        recorder.setListener(heard);
        recorder.start();
        for (int i = 0; i < 10; i++) {
            // Read as microseconds, as the 200 and 400 ms reports imply, the ten timestamps are 50
            // ms apart and span 450 ms from the first, so exactly two progress marks fall inside.
            recorder.queueVideoFrame(new byte[512], 512, 1_000_000L + i * 50_000L);
            recorder.queueAudioSamples(new byte[1920], 0, 1920, 1_000_000L + i * 50_000L);
        }
        waitFor(() -> heard.progress.size() == 2);                   // 200 and 400 ms into the clip
        recorder.stop(true);
        // Half a second of wall time is shorter than the delay before finishing, so no finish may
        // have arrived yet.
        Thread.sleep(500);
        assertTrue("not before the second has passed", heard.finished.isEmpty());
        // Advancing the main looper's clock by a second lets the delayed finish run, which ties
        // the end to that clock rather than to wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> heard.finished.size() == 1);
        assertTrue(new File(heard.finished.get(0)).length() > 0);
        // The data report must be recorded as the event id, the SDK id and the version string,
        // joined by single spaces.
        assertTrue(TXDRApi.REPORTS.contains(TXDRDef.DR_DAU_EVENT_ID_UGC_PLAY_RECORD + " " + TXDRDef.DR_SDK_ID_RTMPSDK + " 1.0.0.0"));
    }
}
