package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start: runs the app under Robolectric, its host here, from the launcher activity to the
 * screen it hands over to, then plays the steps of the file named on the command line, one a line,
 * letting queued work run after each. It does the host's part and no more.
 * <ul>
 * <li>{@code ECUnionActivity.NAME [ARG]}: the game's script calls that static method; a returned
 * value is printed.</li>
 * <li>{@code allow} / {@code deny}: the player answers the open permission request.</li>
 * <li>{@code back}: the player presses the back key. {@code tap TEXT}: taps the view showing TEXT.</li>
 * <li>{@code background} / {@code foreground}: the player leaves the game and comes back.</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private static ActivityController<? extends Activity> game;

    public static void main(String[] args) {
        System.setProperty("steps", args[0]);
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line.trim());
                step(line.trim());
            }
        }
    }

    /** Starts the launcher activity and the one it hands over to; returns that one. */
    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(activityClass(launch), launch).setup();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (splash.get().isFinishing()) {
            splash.pause().stop().destroy();
        }
        game = Robolectric.buildActivity(activityClass(next), next).setup();
        return game.get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Plays one step, then lets queued work run. */
    static void step(String line) throws Exception {
        String[] words = line.split(" ", 2);
        Activity activity = game.get();
        switch (words[0]) {
            case "allow":
            case "deny":
                answerPermission(activity, "allow".equals(words[0]));
                break;
            case "back":
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "tap":
                tap(activity, words[1]);
                break;
            case "background":
                game.pause().stop();
                break;
            case "foreground":
                game.restart().resume();
                break;
            default:
                String name = words[0].substring(words[0].indexOf('.') + 1);
                Method method = words.length > 1
                        ? ECUnionActivity.class.getMethod(name, String.class)
                        : ECUnionActivity.class.getMethod(name);
                Object returned = words.length > 1 ? method.invoke(null, words[1]) : method.invoke(null);
                if (returned != null) {
                    System.out.println("-> " + returned);
                }
        }
        idle();
    }

    /** Answers the open permission request as the system does, through the activity's result. */
    private static void answerPermission(Activity activity, boolean allow) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null) {
            throw new IllegalStateException("no permission request is open");
        }
        String[] permissions = request.intent.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[permissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(permissions);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, permissions).putExtra(PERMISSION_RESULTS, results));
    }

    /** Taps the shown view that shows text: in the open dialog if there is one, else on the screen. */
    private static void tap(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        View view = find(root, text);
        if (view == null) {
            throw new IllegalArgumentException("no view shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper's work and waits out the 100 ms timers that hand calls to the GL thread. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(150);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
