/*
 * Tests the rules behind the jobs: request signing and the server's check of it, and each pay
 * result code and how far it travels. They also cover login and switch-account failures from the
 * channel and from the server. Failure reasons are compared whole, so changing a message text in
 * the SDK breaks these tests.
 */
package com.sollerel.mxsg.cqzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.impl.jzimp.game.IxnoFenGameImp;
import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.jzsdk.da.tools.AESUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.HttpRequestPresenter;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private GameRun run;

    @Before
    public void start() throws Exception {
        run = GameRun.start();
    }

    /**
     * Sends the body AES-encrypted to the init URL and returns the server's resultCode. A
     * transport failure yields "failure <code>", which then fails JSON parsing and the test.
     */
    private String post(JSONObject body) throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        HttpRequestPresenter.getInstance().post(NetConstants.getUrl(NetConstants.Action.NET_INIT),
                AESUtils.getEncryptedString(body.toString()), new ICallback() {
                    public void onSuccess(String result) { answer.set(result); }
                    public void onFailure(int code, Throwable t) { answer.set("failure " + code); }
                });
        return new JSONObject(GameRun.await(answer::get)).getString("resultCode");
    }

    @Test
    public void signCoversSortedFieldsAndTheServerRefusesAChangedField() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("b", "2");
        map.put("a", "1");
        // md5 of "a=1&b=2key"
        assertEquals("1c123a5dc12e90deeaa1cd94681f0d88", SignUtils.getIxnofenSign(map, "key"));

        // Signs the device's base parameters with the game key. The same body is refused once
        // appId changes after signing, because the sign no longer matches; put changes body in
        // place.
        map = DataSdkUtils.getBaseParameter(run.activity.get());
        JSONObject body = new JSONObject(map).put("sign", SignUtils.getIxnofenSign(map, IxnoFenGameImp.GAMEPRIVATEKEY));
        assertEquals("0", post(body));
        assertEquals("1", post(body.put("appId", "10087")));
    }

    @Test
    public void payFailureCodesFallThroughToFailure() {
        run.login();
        // Code 8 is neither paid nor cancelled, so the game hears onPayFailed with the result's
        // toString, and the server gets payAct 1.
        run.channel.buyResult = 8;
        JZPay.getInstance().pay(JobsTest.payParams("cp8"));
        assertEquals("onPayFailed cp8 pay failed result=GPPayResult{mErrCode=8}", run.await("onPay"));
        assertEquals("1", run.request("payState").optString("payAct"));
    }

    @Test
    public void payCodesThatOnlyLogTellNobody() {
        run.login();
        // Code 3 is only logged: there is no pay callback and no payState request. Since silence
        // cannot be awaited, the test waits until the channel got the payment, then sends an exit
        // report and waits for it. That gives any request sent before it time to be recorded.
        run.channel.buyResult = 3;
        JZPay.getInstance().pay(JobsTest.payParams("cp3"));
        GameRun.await(() -> run.channel.payment);
        JZGameManager.getInstance().reportExitGame();
        run.request("exit");
        assertNull(GameRun.server.last("payState"));
        assertFalse(run.heard.toString().contains("onPay"));
    }

    @Test
    public void payWithAnEmptyOrderExtensionFails() {
        run.login();
        // The server returns an order with an empty extension. Pay then fails before the channel
        // gets any payment, and payAct 1 is still reported.
        GameRun.server.emptyOrderExtension = true;
        JZPay.getInstance().pay(JobsTest.payParams("cpE"));
        assertEquals("onPayFailed cpE 返回参数空", run.await("onPay"));
        assertEquals("1", run.request("payState").optString("payAct"));
        assertNull(run.channel.payment);
    }

    @Test
    public void payWhoseOrderTheServerRefusesFails() {
        run.login();
        // An empty cp order id makes the server refuse the order. The reason is "创建订单失败", and the
        // cp id in the line is empty, hence the two spaces.
        PayParams params = JobsTest.payParams("");
        JZPay.getInstance().pay(params);
        assertEquals("onPayFailed  创建订单失败", run.await("onPay"));
        assertNull(run.channel.payment);
    }

    @Test
    public void loginFailsFromTheChannelAndFromTheServer() {
        // loginResult 1 fails on the channel side and is heard as "channel login failed".
        run.channel.loginResult = 1;
        JZUser.getInstance().login();
        assertEquals("onLoginFailed channel login failed", run.await("onLoginFailed"));

        run.heard.clear();
        run.channel.loginResult = 0;
        // An empty token passes the channel, but the server refuses it with code 2, heard as
        // "login failed code=2".
        run.channel.nextToken = "";
        JZUser.getInstance().login();
        assertEquals("onLoginFailed login failed code=2", run.await("onLoginFailed"));
    }

    @Test
    public void switchAccountFailsWhenTheServerRefuses() {
        run.login();
        // The same refusal during a channel-side switch reaches onSwitchAccountFailed instead.
        run.channel.nextToken = "";
        run.channel.switchAccount();
        assertEquals("onSwitchAccountFailed switch login failed code=2", run.await("onSwitchAccount"));
    }
}
