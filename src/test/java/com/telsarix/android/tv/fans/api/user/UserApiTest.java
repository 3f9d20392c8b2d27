/*
 * Checks UserApi.loginByPhone against the local server. A correct MD5 of the password yields a
 * UserToken, and storing it on JWApplication also fills CurrentUser. A wrong hash reaches the
 * error listener with error code 1000 and leaves no token. Replies arrive on Volley's threads, so
 * both tests wait with AppTestSupport.waitUntil.
 */
package com.telsarix.android.tv.fans.api.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hyphenate.easeui.controller.CurrentUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.manager.JsonUtils;
import com.lx.libbrary.model.ErrorMsg;
import com.telsarix.android.tv.AppTestSupport;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.bean.UserToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    /**
     * The server starts before any test builds a request URL.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void rightPasswordHashGivesTokenThatFillsCurrentUser() {
        final AtomicReference<String> answer = new AtomicReference<>();
        // The password goes out as LogUtil.md5 of the plain text; the error listener is null
        // because only success is expected here.
        UserApi.loginByPhone("13800000001", LogUtil.md5("123456"), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The test stores the token itself, so the CurrentUser checks below depend on
                // setUserToken updating CurrentUser.
                JWApplication.getInstance().setUserToken(JsonUtils.fromJson2(response, UserToken.class));
                // The answer is set only after the token is stored, so the wait ends once the
                // token is in place.
                answer.set(response);
            }
        }, null);
        AppTestSupport.waitUntil(() -> answer.get() != null);

        UserToken token = JWApplication.getInstance().getUserToken();
        assertEquals("u1001", token.getUserId());
        EaseUser user = CurrentUser.getInstance().getUser();
        assertEquals("13800000001", user.getUsername());
        assertEquals(token.getUserName(), user.getNick());
        // No log line may contain the password hash.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(LogUtil.md5("123456")));
        }
    }

    @Test
    public void wrongPasswordHashReachesTheErrorListener() {
        final AtomicReference<VolleyError> error = new AtomicReference<>();
        UserApi.loginByPhone("13800000001", LogUtil.md5("wrong"), null, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                error.set(volleyError);
            }
        });
        AppTestSupport.waitUntil(() -> error.get() != null);

        // The error body is parsed as ErrorMsg; this needs a network response, so an error that
        // arrives without one throws here.
        ErrorMsg msg = JsonUtils.fromJson2(new String(error.get().networkResponse.data), ErrorMsg.class);
        assertEquals(1000, msg.getErrorCode());
        // The failed login must leave no token on the application, which Robolectric builds fresh
        // for each test.
        assertNull(JWApplication.getInstance().getUserToken());
    }
}
