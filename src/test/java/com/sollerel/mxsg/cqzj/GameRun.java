/*
 * Test harness shared by JobsTest, RulesTest, UtilsTest and AppHost. start reuses one SdkServer
 * per JVM and clears its recorded requests, pf changes and empty-extension flag. It then registers
 * a fresh GameRun as JZSDK's listener, builds MainActivity through create, start and resume, and
 * keeps the IGPApi that GPApiFactory handed out during that setup. Each listener callback appends
 * a line of the event name and its arguments to heard, which the await methods poll while idling
 * the main looper, so results posted to the main thread get delivered. request waits for the
 * server's last record of an action and rejects it unless its resultCode is "0".
 */
package com.sollerel.mxsg.cqzj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.IGPApi;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZSDKListener;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import standin.SdkServer;

/**
 * The game's side in tests and in the start command: the server stand-in (started once), MainActivity
 * launched as the host would, and a listener set as the game would, that keeps every result it hears.
 */
public class GameRun implements JZSDKListener {
    /**
     * Static, so one server serves every test in the JVM, and start only resets its records.
     */
    public static SdkServer server;

    /**
     * Entries look like "onPayFailed cp8 <reason>"; the prefix match in await(String) and the
     * substring in login depend on this format.
     */
    public final List<String> heard = new CopyOnWriteArrayList<>();
    public ActivityController<MainActivity> activity;
    public IGPApi channel;

    public static GameRun start() throws IOException {
        if (server == null) {
            server = SdkServer.start();
        }
        // These are reset before the listener and activity exist, so the init request that
        // building MainActivity causes is recorded for this run.
        server.requests.clear();
        server.changes.clear();
        server.emptyOrderExtension = false;
        GameRun run = new GameRun();
        // This is set before the activity is built, because building it runs
        // MainActivity.onCreate, whose init result must reach this run.
        JZSDK.getInstance().setSDKListener(run);
        run.activity = Robolectric.buildActivity(MainActivity.class).setup();
        // Taken right after setup, while lastApi still refers to the api handed out during it; a
        // later start overwrites lastApi.
        run.channel = GPApiFactory.lastApi;
        return run;
    }

    /** Idles the main looper until the value is there, for ten seconds at most. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        T result;
        // Waiting continues on null and on Boolean.FALSE, so a Supplier<Boolean> such as () ->
        // !heard.isEmpty() works as a condition. Any other value, such as true or a string, ends
        // the wait.
        while ((result = value.get()) == null || Boolean.FALSE.equals(result)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs tasks posted to the main looper, where SDK callbacks are delivered; the short
            // sleep lets work on other threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result;
    }

    /** The first result heard that starts with the event's name. */
    public String await(String event) {
        // Returns the earliest match, so after a repeated event callers clear heard first to see
        // the newer line.
        return await(() -> heard.stream().filter(h -> h.startsWith(event)).findFirst().orElse(null));
    }

    /** JZUser.login as the game calls it: the user id the game hears. */
    public String login() {
        JZUser.getInstance().login();
        // Strips the "onLoginSuccess " prefix, so "onLoginSuccess u42" gives "u42".
        return await("onLoginSuccess ").substring("onLoginSuccess ".length());
    }

    /** The last request that reached the server stand-in at that action; it must have been accepted. */
    public JSONObject request(String action) {
        // server.last gives null until the action arrives, which keeps await polling.
        JSONObject request = await(() -> server.last(action));
        // optString gives "" for a missing resultCode, which also counts as refused.
        if (!"0".equals(request.optString("resultCode"))) {
            throw new AssertionError("server refused " + request);
        }
        return request.optJSONObject("body");
    }

    @Override
    public void onInitSuccess() {
        heard.add("onInitSuccess");
    }

    @Override
    public void onInitFailed(String msg, String reason) {
        heard.add("onInitFailed " + reason);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        heard.add("onLoginSuccess " + userInfo.getUserid());
    }

    @Override
    public void onLoginFailed(String msg, String reason) {
        heard.add("onLoginFailed " + reason);
    }

    @Override
    public void onSwitchAccountSuccess(UserInfo userInfo) {
        heard.add("onSwitchAccountSuccess " + userInfo.getUserid());
    }

    @Override
    public void onSwitchAccountFailed(String msg, String reason) {
        heard.add("onSwitchAccountFailed " + reason);
    }

    @Override
    public void onLogoutSuccess() {
        heard.add("onLogoutSuccess");
    }

    @Override
    public void onPaySuccess(String sdkOrderId, String cpOrderId, String extension) {
        heard.add("onPaySuccess " + sdkOrderId + " " + cpOrderId + " " + extension);
    }

    @Override
    public void onPayFailed(String cpOrderId, String msg, String reason) {
        heard.add("onPayFailed " + cpOrderId + " " + reason);
    }

    @Override
    public void onPayCancle(String cpOrderId) {
        heard.add("onPayCancle " + cpOrderId);
    }

    @Override
    public void onExitSuccess() {
        heard.add("onExitSuccess");
    }
}
