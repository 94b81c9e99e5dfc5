package com.dornenex.nutritionscale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Not a test: the start of the program. Starts the replacement backend, then the launcher activity under
 * Robolectric in a Swing window; clicks reach the app as touches, started activities open on top, finished
 * ones close and hand their result back. Run (README): xvfb-run -a mvn -B test -Dtest=ActivityViewer
 * [-Dactivity=...] [-Dviewer.seconds=N] [-Dscale.weight=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ActivityViewer {

    @Test
    @SuppressWarnings("unchecked")
    public void show() throws Exception {
        System.setProperty("java.awt.headless", "false");
        System.out.println("VIEWER backend at " + TestServer.url());
        // the user's answers to the system permission dialogs, which Robolectric does not show
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT");
        String cls = System.getProperty("activity", "com.dornenex.nutritionscale.business.login.SplashActivity");
        long seconds = Long.getLong("viewer.seconds", 0L);
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cls)).setup());
        ConcurrentLinkedQueue<int[]> clicks = new ConcurrentLinkedQueue<>();
        AtomicBoolean closed = new AtomicBoolean();
        JLabel label = new JLabel();
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            JFrame f = new JFrame("Nutrition scale (Robolectric)");
            f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            f.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override public void windowClosed(java.awt.event.WindowEvent e) { closed.set(true); }
            });
            label.addMouseListener(new java.awt.event.MouseAdapter() {
                @Override public void mouseClicked(java.awt.event.MouseEvent e) { clicks.add(new int[] {e.getX(), e.getY()}); }
            });
            f.getContentPane().add(label);
            frame[0] = f;
        });
        long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
        Bitmap bmp = null;
        while (!closed.get() && System.currentTimeMillis() < end && !stack.isEmpty()) {
            View decor = stack.peek().get().getWindow().getDecorView();
            int[] p;
            while ((p = clicks.poll()) != null) {
                long t = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0);
                MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0);
                decor.dispatchTouchEvent(down);
                decor.dispatchTouchEvent(up);
                down.recycle();
                up.recycle();
            }
            // the host's clock runs with the wall clock, so timed messages (splash delays, the scale's packets) arrive
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            follow(stack);
            if (stack.isEmpty()) break;
            decor = stack.peek().get().getWindow().getDecorView();
            bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            int w = bmp.getWidth(), h = bmp.getHeight();
            int[] px = new int[w * h];
            bmp.getPixels(px, 0, w, 0, 0, w, h);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            img.setRGB(0, 0, w, h, px, 0, w);
            SwingUtilities.invokeLater(() -> {
                label.setIcon(new ImageIcon(img));
                if (!frame[0].isVisible()) { frame[0].pack(); frame[0].setVisible(true); }
            });
            Thread.sleep(100);
        }
        if (bmp != null) {
            new File("target/screenshots").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/screenshots/viewer_last.png")) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }

    /** The host's part: open what the top activity started, close what finished and hand back its result. */
    @SuppressWarnings("unchecked")
    private static void follow(Deque<ActivityController<? extends Activity>> stack) throws Exception {
        Activity top = stack.peek().get();
        ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
        // a start for a result is recorded in both lists: take it from both
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null && forResult != null) next = forResult.intent;
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, next).setup();
            System.out.println("VIEWER opened " + c.getSimpleName());
            stack.push(ctl);
            if (forResult != null) pending.put(ctl.get(), forResult);
        }
        for (ActivityController<? extends Activity> done : new java.util.ArrayList<>(stack)) {
            if (!done.get().isFinishing()) continue;
            stack.remove(done);
            ShadowActivity sd = shadowOf(done.get());
            ShadowActivity.IntentForResult req = pending.remove(done.get());
            done.pause().stop().destroy();
            System.out.println("VIEWER closed " + done.get().getClass().getSimpleName());
            if (req != null && !stack.isEmpty()) {
                shadowOf(stack.peek().get()).receiveResult(req.intent, sd.getResultCode(), sd.getResultIntent());
            }
        }
    }

    private static final java.util.Map<Activity, ShadowActivity.IntentForResult> pending = new java.util.IdentityHashMap<>();
}
