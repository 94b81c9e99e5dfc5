/*
 * Runs the app interactively under Robolectric in a Swing window rather than testing it. show()
 * builds the start activity, then loops: it advances the main looper by the wall time passed, lets
 * follow() open and close activities and start services as the shadows report them, turns mouse
 * and key input queued by the Swing thread into MotionEvents and KeyEvents on the top windows,
 * idles again, and paints each shown window plus the latest toast into an image for the Swing
 * label. The activity stack, the pending result pairs, the stopped set and the recorder shadow are
 * state shared by show, follow and answer.
 */
package com.dornenex.nutritionscale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;
import android.widget.Toast;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the start of the program. Starts the replacement backend, then the launcher activity under
 * Robolectric in a Swing window, and acts as the host: mouse press, drag and release reach the topmost window
 * as touches, typed keys reach its focused view (Escape is Back); started activities open on top of a paused
 * one, finished ones close and hand their result back; dialogs, pop-ups and toasts are drawn over the screen;
 * started services run; permission requests are granted; an image pick answers with the file named by
 * -Dviewer.image (else a file chooser). Run (README): xvfb-run -a mvn -B test -Dtest=ActivityViewer
 * [-Dactivity=...] [-Dviewer.seconds=N] [-Dviewer.image=photo.jpg] [-Dscale.weight=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ActivityViewer {

    /**
     * Negative kinds, so they never clash with MotionEvent actions, which are 0 or more; the loop
     * treats e[0] >= 0 as a touch.
     */
    private static final int KEY = -1, CHAR = -2;

    @Test
    @SuppressWarnings("unchecked")
    public void show() throws Exception {
        // Swing needs a non-headless AWT; this is set before any window is created.
        System.setProperty("java.awt.headless", "false");
        System.out.println("VIEWER backend at " + TestServer.url());
        // the user's answers to the system permission dialogs, which Robolectric does not show
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT");
        // The start activity comes from -Dactivity and defaults to the splash screen class.
        String cls = System.getProperty("activity", "com.dornenex.nutritionscale.business.login.SplashActivity");
        // 0 means no time limit: run until the window is closed.
        long seconds = Long.getLong("viewer.seconds", 0L);
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        // The deque is the activity stack with the top first; setup runs create, start and resume.
        stack.push(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cls)).setup());
        // recorder is the shadow of this first activity; follow reads its for-result starts to get
        // each start's request code.
        recorder = shadowOf(stack.peek().get());
        // {kind (a MotionEvent action, KEY or CHAR), x or key code or char, y, time}
        ConcurrentLinkedQueue<long[]> input = new ConcurrentLinkedQueue<>();
        // Set on the Swing thread when the frame is disposed, and read by the loop.
        AtomicBoolean closed = new AtomicBoolean();
        JLabel label = new JLabel();
        // A one-element array so the lambda can hand the frame back out.
        JFrame[] frame = new JFrame[1];
        // invokeAndWait builds the frame on the event thread and returns only after it exists, so
        // frame[0] is set before the loop reads it.
        SwingUtilities.invokeAndWait(() -> {
            JFrame f = new JFrame("Nutrition scale (Robolectric)");
            f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            f.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override public void windowClosed(java.awt.event.WindowEvent e) { closed.set(true); }
            });
            java.awt.event.MouseAdapter mouse = new java.awt.event.MouseAdapter() {
                // Focus moves to the label on press so that later key presses reach its listener.
                @Override public void mousePressed(java.awt.event.MouseEvent e) { touch(MotionEvent.ACTION_DOWN, e); label.requestFocusInWindow(); }
                @Override public void mouseDragged(java.awt.event.MouseEvent e) { touch(MotionEvent.ACTION_MOVE, e); }
                @Override public void mouseReleased(java.awt.event.MouseEvent e) { touch(MotionEvent.ACTION_UP, e); }
                // Label pixels are used as screen pixels; the AWT event time is moved onto the
                // looper clock later.
                private void touch(int action, java.awt.event.MouseEvent e) { input.add(new long[] {action, e.getX(), e.getY(), e.getWhen()}); }
            };
            label.addMouseListener(mouse);
            label.addMouseMotionListener(mouse);
            label.setFocusable(true);
            label.addKeyListener(new java.awt.event.KeyAdapter() {
                @Override public void keyTyped(java.awt.event.KeyEvent e) {
                    // Only printable characters: those below a space and DEL (127) are dropped;
                    // Backspace and Enter come through keyPressed instead.
                    if (e.getKeyChar() >= ' ' && e.getKeyChar() != 127) input.add(new long[] {CHAR, e.getKeyChar(), 0, e.getWhen()});
                }
                @Override public void keyPressed(java.awt.event.KeyEvent e) {
                    // Escape becomes Back, Backspace becomes Delete and Enter stays Enter; any
                    // other key maps to 0 and is dropped.
                    int code = e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE ? KeyEvent.KEYCODE_BACK
                            : e.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE ? KeyEvent.KEYCODE_DEL
                            : e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER ? KeyEvent.KEYCODE_ENTER : 0;
                    if (code != 0) input.add(new long[] {KEY, code, 0, e.getWhen()});
                }
            });
            f.getContentPane().add(label);
            frame[0] = f;
        });
        // Without a limit, end is Long.MAX_VALUE, so only closing the window stops the loop.
        long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
        // the host's clock runs with the wall clock, so timed messages (splash delays, the scale's packets) arrive
        long last = System.currentTimeMillis(), clock = SystemClock.uptimeMillis() - last, downTime = 0;
        View touched = null;
        Bitmap bmp = null;
        while (!closed.get() && System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            // Advances the paused main looper by the wall time since the last pass, so delayed
            // messages run on time; the 100 ms sleep below sets the usual step.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last));
            last = now;
            // Done before reading input, since a start or finish since the last pass changes which
            // activity is on top.
            follow(stack);
            // An empty stack means every activity has finished; the loop keeps waiting until the
            // window closes or time runs out.
            if (stack.isEmpty()) { Thread.sleep(100); continue; }
            List<View> windows = windows(stack.peek().get().getWindow().getDecorView());
            long[] e;
            while ((e = input.poll()) != null) {
                // The AWT time plus the offset gives uptime; e.g. uptime 100 at wall 1000100 makes
                // clock -1000000, and an event at wall 1000250 gets t = 250.
                long t = e[3] + clock;
                if (e[0] >= 0) {
                    // The target is picked on ACTION_DOWN only, and the later moves and the up go
                    // to that same window even if the pointer leaves it.
                    if (e[0] == MotionEvent.ACTION_DOWN) { downTime = t; touched = target(windows, (int) e[1], (int) e[2]); }
                    // A gesture whose down found no window is dropped whole.
                    if (touched == null) continue;
                    Rect at = frame(touched);
                    // Coordinates are made relative to the window's frame; e.g. a press at (100,
                    // 300) on a dialog framed at (20, 200) arrives at (80, 100).
                    MotionEvent ev = MotionEvent.obtain(downTime, t, (int) e[0], e[1] - at.left, e[2] - at.top, 0);
                    touched.dispatchTouchEvent(ev);
                    ev.recycle();
                    continue;
                }
                // Keys go to the topmost window that can take focus; if none can, to the topmost
                // of all.
                View focused = windows.get(windows.size() - 1);
                for (View w : windows) if ((((LayoutParams) w.getLayoutParams()).flags & LayoutParams.FLAG_NOT_FOCUSABLE) == 0) focused = w;
                View editor = focused.findFocus();
                // A character is committed through the editor's InputConnection, as a soft
                // keyboard does, and only when the focused view is a text editor; otherwise it is
                // dropped.
                if (e[0] == CHAR && editor != null && editor.onCheckIsTextEditor()) {
                    InputConnection ic = editor.onCreateInputConnection(new EditorInfo());
                    if (ic != null) ic.commitText(String.valueOf((char) e[1]), 1);
                } else if (e[0] == KEY) {
                    // Each key is sent as a down followed by an up, both stamped t.
                    focused.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, (int) e[1], 0));
                    focused.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, (int) e[1], 0));
                }
            }
            // Runs what the input caused before painting; follow then catches any screen it
            // started or finished.
            shadowOf(Looper.getMainLooper()).idle();
            follow(stack);
            if (stack.isEmpty()) continue;
            View decor = stack.peek().get().getWindow().getDecorView();
            // Math.max(1, ...) keeps the bitmap size valid before the first layout, when the decor
            // is 0 by 0.
            bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            for (View w : windows(decor)) {
                LayoutParams lp = (LayoutParams) w.getLayoutParams();
                // A dimming window darkens all that was painted under it; dimAmount 0.5 gives
                // alpha 127.
                if ((lp.flags & LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                canvas.save();
                // Each window is drawn at its frame, bottom first, so later windows cover earlier
                // ones.
                canvas.translate(frame(w).left, frame(w).top);
                w.draw(canvas);
                canvas.restore();
            }
            drawToast(canvas, bmp.getWidth(), bmp.getHeight());
            // The pixels are copied into an AWT image, since Swing cannot show an Android Bitmap;
            // both hold ARGB ints.
            int w = bmp.getWidth(), h = bmp.getHeight();
            int[] px = new int[w * h];
            bmp.getPixels(px, 0, w, 0, 0, w, h);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            img.setRGB(0, 0, w, h, px, 0, w);
            // The label is set on the event thread; the frame is packed and shown on the first
            // image only, sized to it.
            SwingUtilities.invokeLater(() -> {
                label.setIcon(new ImageIcon(img));
                if (!frame[0].isVisible()) { frame[0].pack(); frame[0].setVisible(true); label.requestFocusInWindow(); }
            });
            // About ten frames a second; this sleep also sets the step the looper advances by.
            Thread.sleep(100);
        }
        // bmp holds the last frame painted and is null if none was.
        if (bmp != null) {
            new File("target/screenshots").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/screenshots/viewer_last.png")) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Disposes the frame whether the loop ended by timeout or by closing.
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }

    /** The windows on the screen, bottom first: the top activity's and those shown after it (dialogs, pop-ups). */
    private static List<View> windows(View decor) {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews(), shown = new ArrayList<>();
        // Views registered after the decor are windows opened over it; if the decor is not found,
        // indexOf gives -1, which is clamped to 0 so every window is taken.
        for (View w : all.subList(Math.max(0, all.indexOf(decor)), all.size())) {
            // Only visible windows with window-manager layout params, since frame and target cast
            // to that type.
            if (w.getVisibility() == View.VISIBLE && w.getLayoutParams() instanceof LayoutParams) shown.add(w);
        }
        // Falls back to the decor, so callers always get at least one window.
        if (shown.isEmpty()) shown.add(decor);
        return shown;
    }

    /** Where the window manager puts a window on the screen: by its gravity and offsets. */
    private static Rect frame(View w) {
        LayoutParams lp = (LayoutParams) w.getLayoutParams();
        DisplayMetrics screen = w.getResources().getDisplayMetrics();
        Rect at = new Rect();
        // Places a window of its own size inside the whole screen; e.g. 200 by 100 with CENTER on
        // 360 by 640 gets left 80, top 270.
        Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, screen.widthPixels, screen.heightPixels), lp.x, lp.y, at);
        return at;
    }

    /** The window a touch at (x, y) goes to: the topmost touchable one that holds it or takes all touches. */
    private static View target(List<View> windows, int x, int y) {
        // Walks from the topmost window down.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            int flags = ((LayoutParams) w.getLayoutParams()).flags;
            Rect at = frame(w);
            boolean in = at.contains(x, y);
            // A touchable window takes the touch if it holds the point or is modal, lacking
            // FLAG_NOT_TOUCH_MODAL; so a modal dialog swallows touches outside it.
            if ((flags & LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (in || (flags & LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0)) return w;
            // A window passed over that watches outside touches gets ACTION_OUTSIDE in its own
            // coordinates, and the search goes on below it.
            if ((flags & LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                long t = SystemClock.uptimeMillis();
                MotionEvent out = MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, x - at.left, y - at.top, 0);
                w.dispatchTouchEvent(out);
                out.recycle();
            }
        }
        // No window took the touch, so the whole gesture is ignored.
        return null;
    }

    /**
     * The last toast seen, compared by identity to spot a new one.
     */
    private static Toast toast;
    /**
     * The wall time that toast was first seen, used to time how long it stays.
     */
    private static long toastAt;

    /** The latest toast, for its duration, near the bottom (or in the middle) of the screen. */
    private static void drawToast(Canvas canvas, int w, int h) {
        // A new toast instance restarts the timer.
        if (ShadowToast.getLatestToast() != toast) { toast = ShadowToast.getLatestToast(); toastAt = System.currentTimeMillis(); }
        // Shown for 3500 ms when LENGTH_LONG and 2000 ms otherwise.
        if (toast == null || System.currentTimeMillis() - toastAt > (toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000)) return;
        View v = toast.getView();
        // A toast with no view of its own is drawn as a plain text box holding the latest toast
        // text.
        if (v == null) {
            TextView text = new TextView(RuntimeEnvironment.getApplication());
            text.setText(ShadowToast.getTextOfLatestToast());
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(0xE0333333);
            text.setPadding(24, 12, 24, 12);
            v = text;
        }
        // At most the screen width less 48 px, leaving at least 24 px on each side.
        v.measure(View.MeasureSpec.makeMeasureSpec(w - 48, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        canvas.save();
        // Centred across; vertically centred if its gravity says so, else raised from the bottom
        // by its y offset but at least 64 px.
        canvas.translate((w - v.getWidth()) / 2f, (toast.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL
                ? (h - v.getHeight()) / 2f : h - v.getHeight() - Math.max(toast.getYOffset(), 64));
        v.draw(canvas);
        canvas.restore();
    }

    /**
     * The host's part: open every activity started (also by one finishing) on top of the paused one, answer
     * permission requests, picks and other system screens, then close the finished ones, hand back their results
     * and resume the one below; run started services; again until nothing changes.
     */
    @SuppressWarnings("unchecked")
    private static void follow(Deque<ActivityController<? extends Activity>> stack) throws Exception {
        // Repeats until a whole pass changes nothing, since closing one activity can start
        // another.
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                changed = true;
                // every start is recorded in both lists (one for the whole app), in the same order
                int code = recorder.getNextStartedActivityForResult().requestCode;
                ActivityController<? extends Activity> below = stack.peek();
                // No component: a system intent, answered in place instead of opened.
                if (next.getComponent() == null) {
                    answer(below == null ? null : below.get(), next, code);
                    continue;
                }
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // The one below is paused before the new one is set up and stopped after it, as on
                // a device.
                if (below != null) below.pause();
                ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, next).setup();
                // stopped.add is false when it was already stopped, so stop runs once per
                // activity.
                if (below != null && stopped.add(below.get())) below.stop();
                System.out.println("VIEWER opened " + c.getSimpleName());
                stack.push(ctl);
                // Only starts for a result with a caller are kept, keyed by identity, so the
                // result can go back on finish.
                if (code >= 0 && below != null) pending.put(ctl.get(), below.get());
            }
            // Iterates over a copy, since activities are removed inside the loop.
            for (ActivityController<? extends Activity> done : new ArrayList<>(stack)) {
                // A pending start is opened first on the next pass, so a finishing activity that
                // started another does not close before that one opens.
                if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) break;
                if (!done.get().isFinishing()) continue;
                changed = true;
                // Only closing the top one brings the one below back; a finished activity deeper
                // down is just removed.
                boolean top = done == stack.peek();
                stack.remove(done);
                ActivityController<? extends Activity> below = top ? stack.peek() : null;
                if (top) done.pause();
                // restart runs only if the one below was stopped; removing it from the set lets it
                // be stopped again later.
                if (below != null && stopped.remove(below.get())) below.restart();
                Activity from = pending.remove(done.get());
                if (from != null) {
                    ShadowActivity sd = shadowOf(done.get());
                    // The finished activity's result code and data go back to the caller as an
                    // activity result.
                    shadowOf(from).receiveResult(done.get().getIntent(), sd.getResultCode(), sd.getResultIntent());
                }
                // Resumed after the result is delivered: result first, then resume.
                if (below != null) below.resume();
                // If it was already stopped, it is only taken out of the set, so stop is not
                // called twice.
                if (!stopped.remove(done.get())) done.stop();
                done.destroy();
                System.out.println("VIEWER closed " + done.get().getClass().getSimpleName());
            }
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                // Service intents without a component are skipped.
                if (service.getComponent() == null) continue;
                // Each service is created and given one start command with flags 0 and startId 1.
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                        .create().startCommand(0, 1);
                System.out.println("VIEWER started " + service.getComponent().getShortClassName());
            }
        }
    }

    /**
     * A system screen: a permission request and installs from this app are allowed, an image pick (gallery,
     * chooser or camera) gets the user's file; others have no app here.
     */
    private static void answer(Activity from, Intent intent, int code) throws Exception {
        // String.valueOf turns a null action into the text null, so the comparisons below never
        // throw.
        String action = String.valueOf(intent.getAction());
        Intent data = null;
        if (action.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // Every requested permission is granted, and the results array of zeros, one per name,
            // reads as all granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        } else if (action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_CHOOSER)
                || action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            // A one-element array so the chooser lambda can set it.
            String[] path = {System.getProperty("viewer.image")};
            if (path[0] == null) {
                SwingUtilities.invokeAndWait(() -> {
                    JFileChooser chooser = new JFileChooser();
                    // Cancelling the chooser leaves the path null, and the pick goes back as
                    // cancelled.
                    if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) path[0] = chooser.getSelectedFile().getPath();
                });
            }
            if (path[0] != null) data = new Intent().setData(Uri.fromFile(new File(path[0])));
        } else if (action.equals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)) {
            // Allows installs from this app and answers with an empty intent, which counts as OK.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            data = new Intent();
        } else {
            System.out.println("VIEWER no app for " + intent);
        }
        // Without a caller or with a negative request code there is nothing to send back.
        if (from == null || code < 0) return;
        System.out.println("VIEWER answered " + action + " with " + data);
        // No data means RESULT_CANCELED, so a request with no app or an unanswered pick reads as
        // cancelled.
        shadowOf(from).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /**
     * Set once in show, from the first activity.
     */
    private static ShadowActivity recorder;
    /**
     * Maps each activity started for a result to the activity waiting for it, compared by
     * identity.
     */
    private static final Map<Activity, Activity> pending = new IdentityHashMap<>();
    /**
     * Activities stopped by follow, by identity, so stop and restart each run once.
     */
    private static final Set<Activity> stopped = Collections.newSetFromMap(new IdentityHashMap<>());
}
