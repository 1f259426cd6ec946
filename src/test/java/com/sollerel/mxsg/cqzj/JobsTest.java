/*
 * End-to-end tests that drive the SDK from the launched MainActivity and check three sides. They
 * check what the GameRun listener hears and what requests the SdkServer records. They also check
 * what reached the channel's IGPApi: its calls list and the payment or player info it was given.
 * Each test starts from GameRun.start in @Before, so the server's records begin empty and a new
 * listener and activity are in place.
 */
package com.sollerel.mxsg.cqzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.guopan.GuoPanSDK;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.utils.ConfigWrapper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** One test a job, each from MainActivity as the game calls the SDK. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private GameRun run;

    @Before
    public void start() throws Exception {
        run = GameRun.start();
    }

    /**
     * A fixed order used by the pay tests here and in RulesTest, where only the order id varies.
     * Price "6.00" and buy number 2 are expected on the channel payment as mItemPrice 6.0 and
     * mItemCount 2. "cp-ext" comes back as the pay extension.
     */
    static PayParams payParams(String orderId) {
        PayParams params = new PayParams();
        params.setOrderID(orderId);
        params.setProductId("gem60");
        params.setProductName("60 gems");
        params.setProductDesc("a bag of gems");
        params.setPrice("6.00");
        params.setBuyNum(2);
        params.setRoleId("r1");
        params.setRoleName("Hero");
        params.setServerId("s1");
        params.setServerName("Server 1");
        params.setExtension("cp-ext");
        return params;
    }

    @Test
    public void startTellsTheGameAndReportsInit() {
        // The prefix "onInit" matches success and failure alike, so equality with onInitSuccess is
        // what proves init worked.
        assertEquals("onInitSuccess", run.await("onInit"));
        JSONObject init = run.request("init");
        // The init body carries appId 10086 and pf 1001; the same appId is passed to GuoPanSDK
        // below.
        assertEquals("10086", init.optString("appId"));
        assertEquals("1001", init.optString("pf"));

        // Calls GuoPanSDK.init again directly with an empty appKey. The game is then expected to
        // hear onInitFailed with the reason "channel init failed".
        Properties settings = new Properties();
        settings.setProperty("appID", "10086");
        settings.setProperty("appKey", "");
        GuoPanSDK.getInstance().init(run.activity.get(), new SDKParams(settings));
        assertEquals("onInitFailed channel init failed", run.await("onInitFailed"));
    }

    /**
     * Runs JZGameManager.initCheck and waits until a callback fires. It returns "[all]", "[half]"
     * or "[none]", and would show more than one entry if several had fired by then.
     */
    private String initCheck() {
        final List<String> heard = new ArrayList<>();
        JZGameManager.getInstance().initCheck(new InitCheckNotifier() {
            public void ChangedForAll() { heard.add("all"); }
            public void ChangedForHalf() { heard.add("half"); }
            public void unChange() { heard.add("none"); }
        });
        GameRun.await(() -> !heard.isEmpty());
        return heard.toString();
    }

    @Test
    public void initCheckHearsNoHalfOrAllChangeAndSwitchesThePf() {
        // With no pf change registered on the server, the check reports none and the LOGIN pf
        // stays 1001.
        assertEquals("[none]", initCheck());
        assertEquals("1001", ConfigWrapper.getInstance().getCurrentPf(ConfigWrapper.Action.LOGIN));

        // changes maps a current pf to {mode, new pf}. Mode "2" is heard as half: the overall
        // current pf becomes 2002, while the LOGIN action keeps 1001.
        GameRun.server.changes.put("1001", new String[]{"2", "2002"});
        assertEquals("[half]", initCheck());
        assertEquals("2002", ConfigWrapper.getInstance().getCurrentPf());
        assertEquals("1001", ConfigWrapper.getInstance().getCurrentPf(ConfigWrapper.Action.LOGIN));

        // Keyed by 2002, the pf current after the half change. Mode "1" is heard as all, so LOGIN
        // moves to 3003 as well.
        GameRun.server.changes.put("2002", new String[]{"1", "3003"});
        assertEquals("[all]", initCheck());
        assertEquals("3003", ConfigWrapper.getInstance().getCurrentPf(ConfigWrapper.Action.LOGIN));
    }

    @Test
    public void initServiceGivesTheDecodedExtension() throws Exception {
        final List<String> heard = new ArrayList<>();
        JZGameManager.getInstance().initService(new JzInitNotifier() {
            public void onSuccess(String extension) { heard.add(extension); }
            public void onFailed() { heard.add("failed"); }
        });
        GameRun.await(() -> !heard.isEmpty());
        // The extension arrives decoded: parsing it as JSON gives appId 10086.
        assertEquals("10086", new JSONObject(heard.get(0)).getString("appId"));
    }

    @Test
    public void loginAuthenticatesTheChannelsPlayer() {
        // login returns the user id the listener heard. The server's login body must carry the
        // channel's uin, token and account name unchanged.
        String userId = run.login();
        JSONObject auth = run.request("login");
        assertEquals(run.channel.getLoginUin(), auth.optString("uIn"));
        assertEquals(run.channel.getLoginToken(), auth.optString("loginToken"));
        assertEquals(run.channel.getAccountName(), auth.optString("accountName"));
        assertFalse(userId.isEmpty());
    }

    @Test
    public void switchAccountFromTheChannelMenuAndFromTheGame() {
        // The channel's switchAccount is triggered as if from its own menu. The listener must hear
        // onSwitchAccountSuccess with a user id different from the first login's.
        String first = run.login();
        run.channel.switchAccount();
        String second = run.await("onSwitchAccountSuccess ").substring("onSwitchAccountSuccess ".length());
        assertFalse(first.equals(second));

        // Cleared so that await finds the new onLoginSuccess and not the first login's line.
        run.heard.clear();
        // switchLogin from the game reports through onLoginSuccess, not onSwitchAccountSuccess,
        // and with the user from the channel switch.
        JZUser.getInstance().switchLogin();
        assertEquals("onLoginSuccess " + second, run.await("onLoginSuccess"));
    }

    @Test
    public void logoutReportsExit() {
        String userId = run.login();
        JZUser.getInstance().logout();
        run.await("onLogoutSuccess");
        // Logout is reported to the server as an exit request carrying the logged-in user id.
        assertEquals(userId, run.request("exit").optString("userId"));
    }

    @Test
    public void exitTellsTheGameAndReports() {
        String userId = run.login();
        // With exitResult 0, the first exit must produce neither onExitSuccess nor an exit
        // request. The two counts below check that only the second call, with 1, produced one of
        // each.
        run.channel.exitResult = 0;
        JZUser.getInstance().exit();
        run.channel.exitResult = 1;
        JZUser.getInstance().exit();
        run.await("onExitSuccess");
        assertEquals(userId, run.request("exit").optString("userId"));
        assertEquals(1, run.heard.stream().filter("onExitSuccess"::equals).count());
        assertEquals(1, GameRun.server.requests.stream().filter(r -> r.optString("path").endsWith("/exit")).count());
    }

    @Test
    public void roleGoesToServerAndChannel() {
        String userId = run.login();
        RoleInfo role = new RoleInfo();
        role.setRoletype("1");
        role.setServerID("s1");
        role.setServerName("Server 1");
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("10");
        role.setGameRoleGender("f");
        role.setGameRolePower("900");
        role.setGameRoleBalance("12.5");
        role.setVipLevel("3");
        role.setPartyId("p1");
        role.setPartyName("Guild");
        role.setPartyRoleId("2");
        role.setPartyRoleName("Elder");
        role.setProfessionId("4");
        role.setProfession("Mage");
        role.setFriendlist("r2,r3");
        JZRole.getInstance().submitGameRoleInfo(role);
        JSONObject report = run.request("role");
        assertEquals(userId, report.optString("userId"));
        assertEquals("r2,r3", report.optString("friendList"));
        // The role report body must have exactly 22 fields, including userId and friendList from
        // setFriendlist; adding or dropping a field breaks this check.
        assertEquals(22, report.length());
        // Only the last channel call is compared: roletype "1" must end in createPlayerInfo, with
        // the balance string "12.5" parsed to the float 12.5.
        assertEquals("[createPlayerInfo]", run.channel.calls.subList(run.channel.calls.size() - 1,
                run.channel.calls.size()).toString());
        assertEquals(12.5f, run.channel.playerInfo.mBalance, 0f);
        assertEquals("Hero", run.channel.playerInfo.mPlayerNickName);

        // Roletype "3" reaches the channel as player info type 101 through uploadPlayerInfo.
        role.setRoletype("3");
        JZRole.getInstance().submitGameRoleInfo(role);
        assertEquals(101, run.channel.playerInfo.mType);
        assertTrue(run.channel.calls.contains("uploadPlayerInfo"));
    }

    @Test
    public void payUnpaidIsCancelledAndPaidSucceeds() {
        run.login();
        // With buyResult left unset, the channel's pay ends as a cancel. The extension the game
        // gave stays readable from JZPay afterwards.
        JZPay.getInstance().pay(payParams("cp1"));
        assertEquals("onPayCancle cp1", run.await("onPay"));
        assertEquals("cp-ext", JZPay.getInstance().getOrderExtension());
        // The server gets payAct "3" for the cancel and "2" for the paid order below, and
        // RulesTest expects "1" for failures. The orderId sent is the serial number given to the
        // channel payment.
        JSONObject state = run.request("payState");
        assertEquals("3", state.optString("payAct"));
        assertEquals(run.channel.payment.mSerialNumber, state.optString("orderId"));
        assertEquals(6.0f, run.channel.payment.mItemPrice, 0f);
        assertEquals(2, run.channel.payment.mItemCount);
        assertEquals("Hero", run.channel.payment.mPlayerNickName);

        run.heard.clear();
        // buyResult 0 means paid. Success carries an SDK order id of the form SDK followed by
        // digits, the cp order id and the game's extension.
        run.channel.buyResult = 0;
        JZPay.getInstance().pay(payParams("cp2"));
        String paid = run.await("onPay");
        assertTrue(paid, paid.matches("onPaySuccess SDK\\d+ cp2 cp-ext"));
        // payState may arrive after onPaySuccess, so this polls until the last payState record
        // says 2. request throws at once if that record was refused.
        GameRun.await(() -> "2".equals(run.request("payState").optString("payAct")));
    }

    @Test
    public void lifecycleReachesTheChannel() {
        // The controller replays the rest of the lifecycle after setup. The expected list starts
        // with the onCreate, onStart and onResume that setup caused.
        run.activity.newIntent(new Intent()).pause().stop().restart().resume().destroy();
        assertEquals("[onCreate, onStart, onResume, onNewIntent, onPause, onStop, onRestart, onStart, onResume, onDestroy]",
                run.channel.calls.toString());
    }

    @Test
    public void facadesSupportWhatTheGuoPanPluginsCarry() {
        // Support follows the methods the GuoPan plugins carry: login yes, showAccountCenter no,
        // and pay is not a role method.
        assertTrue(JZUser.getInstance().isSupport("login"));
        assertFalse(JZUser.getInstance().isSupport("showAccountCenter"));
        assertTrue(JZPay.getInstance().isSupport("pay"));
        assertTrue(JZRole.getInstance().isSupport("submitGameRoleInfo"));
        assertFalse(JZRole.getInstance().isSupport("pay"));
    }
}
