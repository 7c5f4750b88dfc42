/*
 * Checks the running game through what the stubbed union SDK, ad backend and script bridge log
 * under their tags. It covers start-up, ad setup, lifecycle forwarding, the quit dialog, script
 * calls and bridge calls. Each test starts with the game already launched by the inherited setup,
 * which keeps the resulting activity in game. play drives taps and lifecycle steps, while logs and
 * scripts read the logged messages back, oldest first.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class GameScreenTest extends RunningGame {

    /**
     * The six ad types the game screen creates; SPLASH, shown before the game screen, is not among
     * them.
     */
    private static final List<String> AD_TYPES = Arrays.asList("REWARDVIDEO", "BANNER", "FEED", "FULLVIDEO", "INFEED", "INTERSTITIAL");

    @Test
    public void splashAdShowsThenHandsOverToGameScreen() {
        assertTrue(logs("AdService").contains("show SPLASH 1000001468"));
        // The splash callbacks must arrive in exactly this order, with nothing else under this
        // tag; the stub closes a full-screen ad as soon as the main looper runs, so dismissal has
        // already happened here.
        assertEquals(Arrays.asList("splash onAdReady", "splash onAdShow", "splash onAdDismissed"), logs("JS GameSplashActivity"));
        assertTrue(game instanceof AppActivity);
    }

    @Test
    public void initCreatesSixAdsTellsSdkAndLogsIn() {
        assertTrue(logs("ECUnionSDK").contains("onMainActivityCreate AppActivity"));
        for (String type : AD_TYPES) {
            assertTrue(type, logs("AdService").contains(type + " ad onStart"));
        }
        assertTrue(logs("JS ECUnionActivity").contains("login onSuccess "));
    }

    @Test
    public void guestKeepsItsIdOnSecondStart() throws Exception {
        // The second start shares the app's preferences, so login finds the stored guest id
        // instead of making a new one; each start logs one UserInfo line, hence two equal lines.
        Launcher.start();
        List<String> users = logs("JS ECUnionActivity", "UserInfo{userId=");
        assertEquals(2, users.size());
        assertEquals(users.get(0), users.get(1));
    }

    @Test
    public void lifecycleReachesSdkAndEveryAd() throws Exception {
        // Going to the background and back should produce pause, stop, restart and resume, and
        // each hook must reach the SDK and all six ad types.
        play("background", "foreground");
        for (String hook : Arrays.asList("onPause", "onStop", "onRestart", "onResume")) {
            assertTrue(hook, logs("ECUnionSDK").contains(hook));
            for (String type : AD_TYPES) {
                assertTrue(type + " " + hook, logs("AdService").contains(type + " ad " + hook));
            }
        }
        // Low memory is sent to the application directly; the other two application hooks were
        // logged during start-up.
        RuntimeEnvironment.getApplication().onLowMemory();
        assertTrue(logs("ECUnionSDK").containsAll(Arrays.asList("attachBaseContext", "onApplicationCreate", "onApplicationLowMemory")));
    }

    @Test
    public void backKeyOpensQuitDialogWhereCancelPlaysOn() throws Exception {
        // A key other than back is not consumed and opens no dialog.
        assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel must close the dialog yet leave the activity running.
        play("tap Cancel");
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        assertTrue(logs("ECUnionSDK").contains("quit dialog: Cancel"));
    }

    @Test
    public void evalStringCallsReachEngineInOrderOnGlThread() throws Exception {
        // The escaped quotes and backslash prove that the argument is quoted into the script so
        // that parsing it back gives the same text.
        String json = "{\"say\":\"a \\\"quote\\\" and a back\\\\slash\"}";
        ECUnionActivity.ecunion.EvalString("first", json);
        // An empty argument must give a call with nothing between the parentheses.
        ECUnionActivity.ecunion.EvalString("second", "");
        Launcher.idle();
        // After idling, both calls must have reached the bridge on the GL thread, in the order
        // they were made.
        assertEquals(2, scripts().size());
        assertTrue(scripts().get(0).startsWith(SCRIPT + "first("));
        assertEquals(json, argumentOf(scripts().get(0)));
        assertEquals(SCRIPT + "second()", scripts().get(1));
    }

    @Test
    public void bridgeCallsReachSdk() throws Exception {
        play("ECUnionActivity.onEvent level_start", "ECUnionActivity.onEventObject",
                "ECUnionActivity.setGameInfo {\"role\":\"hero\"}", "ECUnionActivity.setGameInfo not json",
                "ECUnionActivity.jumpSpecialArea");
        assertEquals("official", ECUnionActivity.getChannelId());
        List<String> sdk = logs("ECUnionSDK");
        // onEventObject sent without arguments reaches the SDK as an empty id and an empty map.
        assertTrue(sdk.containsAll(Arrays.asList("onEvent level_start", "onEventObject '' {}", "jumpSpecialArea")));
        // Only the valid JSON reaches setGameInfo; the step with text that is not JSON must log
        // nothing under that prefix.
        assertEquals(Arrays.asList("setGameInfo {\"role\":\"hero\"}"), logs("ECUnionSDK", "setGameInfo"));
    }
}
