/*
 * Runs the helper's account calls against a mock web server: each step queues one canned reply,
 * calls the helper with a Result listener and waits on it. It then checks the request that went
 * out by method, path, token and body. Replies are served in the order queued, so each reply must
 * come right before the call it answers. The failure test shows a refused status reaching the
 * listener's error side as its reason phrase, and a refused TokenRequest giving its connection
 * back to the pool.
 */
package ir.zallenex.sdk_services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ir.zallenex.sdk_services.models.MapirAuthenticate;
import ir.zallenex.sdk_services.models.MapirAuthenticateResponse;
import ir.zallenex.sdk_services.models.MapirForgotEntity;
import ir.zallenex.sdk_services.models.MapirLogin;
import ir.zallenex.sdk_services.models.MapirLoginResponse;
import ir.zallenex.sdk_services.models.MapirNetworkEntity;
import ir.zallenex.sdk_services.models.MapirProfileResponse;
import ir.zallenex.sdk_services.models.MapirResendVerification;
import ir.zallenex.sdk_services.models.MapirSimpleNetworkEntity;
import ir.zallenex.sdk_services.request.TokenRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

public class AccountJobsTest extends ServiceTestBase {

    @Test
    public void signUpVerifyAndResend() throws Exception {
        reply("{\"id\":\"u1\",\"message\":\"code sent\"}");
        MapirAuthenticate authenticate = new MapirAuthenticate();
        authenticate.user = "ali";
        authenticate.pass = "secret";
        authenticate.email = "ali@example.com";
        Result<MapirAuthenticateResponse> signup = new Result<>();
        helper.signupUser(authenticate, signup);
        // The id in the sign-up reply, here u1, is what the next two calls put in their paths.
        String userId = signup.await().userId;
        assertEquals("{\"user\":\"ali\",\"pass\":\"secret\",\"email\":\"ali@example.com\"}",
                sent("POST", "/users", null).getBody().readUtf8());

        reply("{\"id\":\"u1\",\"message\":\"verified\"}");
        Result<MapirAuthenticateResponse> verify = new Result<>();
        // The arguments go code first, but the path puts the user id first: /users/verify/u1/1234.
        helper.verifyUser("1234", userId, verify);
        assertEquals("verified", verify.await().message);
        sent("POST", "/users/verify/u1/1234", null);

        reply("{\"message\":\"code sent again\"}");
        Result<MapirResendVerification> resend = new Result<>();
        helper.resendVerificationCode(userId, resend);
        assertEquals("code sent again", resend.await().message);
        // Resending posts to the verify path with no code segment.
        sent("POST", "/users/verify/u1", null);
    }

    @Test
    public void loginByPasswordAndByGmailForgetAndSignOut() throws Exception {
        reply("{\"tokenId\":\"tk1\",\"realm\":\"users\"}");
        MapirLogin login = new MapirLogin();
        login.user = "ali";
        login.pass = "secret";
        Result<MapirLoginResponse> byPassword = new Result<>();
        helper.loginUser(login, byPassword);
        // The reply's tokenId key is read back as token.
        assertEquals("tk1", byPassword.await().token);
        assertEquals("{\"user\":\"ali\",\"pass\":\"secret\"}", sent("POST", "/session", null).getBody().readUtf8());

        reply("{\"tokenId\":\"tk2\"}");
        Result<MapirLoginResponse> byGmail = new Result<>();
        helper.loginUserByGmail("g-code", byGmail);
        assertEquals("tk2", byGmail.await().token);
        sent("GET", "/session/gmail/g-code", null);

        reply("{\"message\":\"mail sent\",\"code\":200}");
        Result<MapirForgotEntity> forgot = new Result<>();
        helper.forgetPassword("ali@example.com", forgot);
        assertEquals(Integer.valueOf(200), forgot.await().code);
        // The email travels in the query as user=..., not in a body.
        sent("GET", "/password/forgot?user=ali@example.com", null);

        reply("{\"message\":\"signed out\"}");
        Result<MapirSimpleNetworkEntity> signOut = new Result<>();
        helper.signoutUser("tk1", signOut);
        assertEquals("signed out", signOut.await().message);
        // The token given to signoutUser is the one the DELETE must carry.
        sent("DELETE", "/session", "tk1");
    }

    @Test
    public void aRefusedRequestReachesOnErrorWithTheStatusMessage() throws Exception {
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 401 Wrong Password"));
        Result<MapirLoginResponse> result = new Result<>();
        helper.loginUser(new MapirLogin(), result);
        // The error side receives the reason phrase from the status line, not the code 401.
        assertEquals("Wrong Password", result.awaitError());

        // The refused response is closed, so its connection goes back to the request's pool.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("no such profile"));
        // A subclass gives the test access to the request's own client, so it can count that
        // client's pooled connections.
        class Refused extends TokenRequest {
            Refused() {
                super(server.url("/profiles/none").toString());
            }

            int idleConnections() {
                return client.connectionPool().idleConnectionCount();
            }
        }
        Refused refused = new Refused();
        try {
            refused.execute();
            fail();
        } catch (Exception e) {
            // setResponseCode(404) gives the status line the reason 'Client Error', and that
            // reason becomes the exception's message, as 'Wrong Password' did above.
            assertEquals("Client Error", e.getMessage());
        }
        // Exactly one idle connection proves the point: a response left open would keep its
        // connection out of the pool.
        assertEquals(1, refused.idleConnections());
    }

    @Test
    public void getAndUpdateProfile() throws Exception {
        reply("{\"username\":\"ali\",\"cn\":[\"Ali\"],\"mail\":[\"ali@example.com\"]}");
        Result<MapirProfileResponse> get = new Result<>();
        helper.getProfile("u1", "tk1", get);
        // cn and the other profile attributes come as arrays, so the first element holds the name.
        assertEquals("Ali", get.await().cn[0]);
        sent("GET", "/profiles/u1", "tk1");

        reply("{\"username\":\"ali\",\"cn\":[\"Ali R\"],\"telephoneNumber\":[\"0912\"]}");
        Result<MapirProfileResponse> update = new Result<>();
        helper.updateProfile("u1", "tk1", "Ali R", "0912", "ali@example.com", "Tehran", update);
        assertEquals("0912", update.await().telephoneNumber[0]);
        // Each argument is wrapped in a one-element array under data, and the keys come as cn,
        // mail, telephoneNumber, postalAddress, although the phone argument comes before the
        // email.
        assertEquals("{\"data\":{\"cn\":[\"Ali R\"],\"mail\":[\"ali@example.com\"],\"telephoneNumber\":[\"0912\"],"
                + "\"postalAddress\":[\"Tehran\"]}}", sent("PUT", "/profiles/u1", "tk1").getBody().readUtf8());
    }

    @Test
    public void supportFeedback() throws Exception {
        reply("{\"id\":\"f1\"}");
        Result<MapirNetworkEntity> result = new Result<>();
        helper.sendFeedback(RequestBody.create(MediaType.parse("application/json"), "{\"text\":\"slow map\"}"), result);
        // The reply has no fields of its own, so the listener gets an entity whose dispMessage is
        // 'success'; the body passes through unchanged.
        assertEquals("success", result.await().dispMessage);
        assertEquals("{\"text\":\"slow map\"}", sent("POST", "/support", null).getBody().readUtf8());
    }
}
