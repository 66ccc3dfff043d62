/*
 * Runs as a program rather than as part of the test suite. main starts the stub server and
 * publishes its base URL and an output directory as system properties. It then runs the single
 * test through JUnitCore, so Robolectric's runner and the annotations below still set up the app.
 * The test resolves and starts the launcher activity, agrees to the privacy dialog if one shows,
 * and follows each activity the app starts, saving a PNG of every screen. The process exits 0 only
 * when the run succeeded, with each failure's trace printed to standard error.
 */
package com.selsavex.zixun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quavavo.meitu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start (not a test): starts stubs/server, then runs the manifest's launcher activity under
 * Robolectric, agrees to the privacy dialog as a user would, follows the app to the home screen
 * and writes a PNG of each screen under the given directory.
 *   mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLauncher {

    public static void main(String[] args) throws Exception {
        // Without an argument the images go under "target"; save reads the directory back from
        // this property.
        System.setProperty("start.out", args.length > 0 ? args[0] : "target");
        StubServer server = StubServer.start(0, Paths.get("stubs/server/data.json"));
        // The server is started and its URL set before JUnitCore runs, so the app under test sees
        // the property from its first request.
        System.setProperty("api.base.url", server.baseUrl());
        Result r = new JUnitCore().run(StartLauncher.class);
        // Stopped after the run whether or not it passed, and before System.exit ends the process.
        server.stop();
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // an installed app carries a signing certificate
        PackageInfo info = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName());
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature("3082010a0282010100c0ffee")});

        // Resolves the entry point the way a home screen does, by the MAIN/LAUNCHER filter limited
        // to this package, so the manifest decides which activity starts first.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(main, 0);
        // resolveActivity only names the activity; setting the class name makes the intent
        // explicit, which start needs because it reads the component's class name.
        main.setClassName(ctx, ri.activityInfo.name);
        Activity activity = start(main);

        // Looked up by tag; null when the launcher shows no privacy dialog, and then the splash is
        // saved alone and nothing is clicked.
        DialogFragment privacy = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("privacy_policy");
        save(activity, privacy == null ? null : privacy.getDialog(), "start-1-splash.png");
        if (privacy != null) {
            privacy.getDialog().findViewById(R.id.tv_agree).performClick();
        }
        // the splash moves on after its delay; an ad page moves on after its countdown
        for (int screen = 2; screen < 5; screen++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // activity is replaced so that the next round checks what this new screen starts.
            activity = start(next);
            save(activity, null, "start-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // Loads the class named in the intent's component; an intent with no component would throw
        // here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Half a second of main-looper time lets posted work run before anything is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** The activity's window, with a dialog's window drawn centred over it. */
    private static void save(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view's laid-out size sizes the bitmap; a zero width or height would make
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog: a 720x1280 window and a 600x400 dialog give a shift of 60 across
            // and 440 down.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File f = new File(System.getProperty("start.out"), name);
        // Creates the output directory on first use; its result is ignored because the directory
        // may already exist.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + f + " (" + activity.getClass().getSimpleName() + ")");
    }
}
