package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests run against the app as the start runs it: launcher activity, splash, then the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningGame {

    static final String SCRIPT = "evalString on GLThread: cc.find(\"Canvas/GameController\")"
            + ".getComponent(\"GameController\").getSdkController().";
    Activity game;

    @Before
    public void startGame() throws Exception {
        game = Launcher.start();
    }

    static void play(String... steps) throws Exception {
        for (String step : steps) {
            Launcher.step(step);
        }
    }

    /** What was logged under tag, oldest first. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The lines of tag that start with prefix. */
    static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (String line : logs(tag)) {
            if (line.startsWith(prefix)) {
                found.add(line);
            }
        }
        return found;
    }

    /** The lines of script that reached the engine. */
    static List<String> scripts() {
        return logs("Cocos2dxJSBridge");
    }

    /** The one string argument of a call in a line of script. */
    static Object argumentOf(String script) throws JSONException {
        return new JSONTokener(script.substring(script.indexOf('(', SCRIPT.length()) + 1, script.length() - 1)).nextValue();
    }

    /** The ad view on the game screen that shows text, or null. */
    View adView(String text) {
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        return null;
    }
}
