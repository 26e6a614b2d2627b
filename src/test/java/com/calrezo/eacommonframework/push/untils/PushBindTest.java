/*
 * Checks that push client ids are bound to the logged-in user on the server through PushUtils,
 * with StubSession as server and login. setUp clears PushUtils.CID and registers a callback that
 * appends each bind and unbind outcome to results. tearDown unregisters the callback, because the
 * PushUtils singleton would otherwise keep writing into a finished test's list. One test starts
 * the launcher activity and checks that the server's myhome reply then carries the SDK's client
 * id. The other feeds client ids to EaIntentService directly, before and after login, and ends
 * with an unbind of an empty id.
 */
package com.calrezo.eacommonframework.push.untils;

import static org.junit.Assert.assertEquals;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.push.EaIntentService;
import com.calrezo.eacommonframework.push.pushInterface.IBindOrUnBindCallBack;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The client id the push SDK issues at the program's start, and any it hands the app later, is
 * bound to the logged-in user on the server;
 * logged out nothing is sent, and an empty id fails at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PushBindTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        // Reset so that each test starts with no stored client id.
        PushUtils.CID = "";
        PushUtils.getIntance().registerIBindOrUnBindCallBack(new IBindOrUnBindCallBack() {
            @Override
            public void bindCallBack(boolean isSuccess) {
                results.add("bind:" + isSuccess);
            }

            @Override
            public void unBindCallBack(boolean isSuccess) {
                results.add("unbind:" + isSuccess);
            }
        });
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        PushUtils.getIntance().registerIBindOrUnBindCallBack(null);
        StubSession.stop();
    }

    @Test
    public void theProgramsStartBindsTheIssuedClientIdToTheUser() throws Exception {
        // Logs in before the launcher starts, so the client id issued at start-up has a user to be
        // bound to.
        StubSession.logIn("13800000017", "e14fcd72fc01736928c70c08a0328de5");
        // the launcher initialises push and registers the intent service the client id goes to
        Screens.open(com.calrezo.buyer.MainActivity.class);
        // Blocks until the callback has recorded an outcome.
        StubSession.waitFor(() -> !results.isEmpty());
        assertEquals("[bind:true]", results.toString());
        // The server's myhome reply carrying pushCid equal to the SDK's client id shows the bind
        // reached the server for this user.
        assertEquals(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()),
                StubSession.post("/buyer/user/myhome.do").optString("pushCid"));
    }

    @Test
    public void clientIdIsBoundOnlyForALoggedInUser() throws Exception {
        EaIntentService service = Robolectric.buildService(EaIntentService.class).create().get();
        // Logged out, a new client id leads to no bind attempt, so results stays empty after 300
        // ms of idling.
        service.onReceiveClientId(RuntimeEnvironment.getApplication(), "cid-1");
        StubSession.idleFor(300);
        assertEquals("[]", results.toString());

        User user = new User();
        user.setToken(StubSession.registerAndLogIn("13800000072", "e14fcd72fc01736928c70c08a0328de5"));
        // Logging in through LoginCenter makes the next client id count for a logged-in user.
        LoginCenter.INSTANCE.onLoginFinish(user);
        service.onReceiveClientId(RuntimeEnvironment.getApplication(), "cid-2");
        StubSession.waitFor(() -> !results.isEmpty());
        assertEquals("[bind:true]", results.toString());

        // An empty id fails at once: the assertion follows with no wait, and unbind:false is
        // already recorded.
        PushUtils.getIntance().bindOrUNBind("", PushUtils.UNBIND_ACTION);
        assertEquals("[bind:true, unbind:false]", results.toString());
    }
}
