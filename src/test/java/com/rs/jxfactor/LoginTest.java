/*
 * Drives the login screen under Robolectric through its three ways in: the username and password
 * form, the Facebook token callback, and the Google account and token callbacks. Every sign-in
 * goes through logIn or social, and both end in answer, which waits on the main looper until a
 * toast appears and checks that the loading dialog was showing before it and is gone after it. The
 * stored session is read back through Constants: the user, the password mark, the result token and
 * the image. A successful sign-in must start the all-stories screen and finish the login screen. A
 * fresh login activity is built before each test.
 */
package com.rs.jxfactor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.webkit.WebView;
import android.widget.EditText;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rs.jxfactor.activities.*;
import com.rs.jxfactor.app.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Application context from which Constants reads the stored user and token in every assertion.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private LoginActivity_ login;

    @Before
    public void open() {
        // Sets up the Facebook SDK's init provider before the activity is built, so the SDK is in
        // place when the login screen is created.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // setup() runs create, start and resume, so the views are inflated and findViewById works
        // in every test.
        login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
    }

    /**
     * Fills both fields, clicks login and waits for the answer's toast; the caller asserts the
     * outcome.
     */
    private void logIn(String user, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        answer();
    }

    /** Where the Facebook or Google SDK hands the app its token. */
    private void social(String method, String... tokens) throws Exception {
        // Looks the callback up by name on LoginActivity and invokes every method with that name
        // on login, which works because LoginActivity_ is a subclass. The number of tokens must
        // match the parameters, one for callFBlogin and two for callGGLoginApi, or invoke throws.
        for (Method m : LoginActivity.class.getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(login, (Object[]) tokens);
            }
        }
        answer();
    }

    /** The loading dialog shows until the answer's toast. */
    private void answer() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clears any earlier toast, so the wait below sees only the answer to this request.
        ShadowToast.reset();
        // Idles the main looper for up to 20 seconds, so network callbacks that were posted to it
        // from other threads can run.
        TestSupport.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // The dialog must have been dismissed by the time the toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Checks that the next started activity is AllStoriesActivity_ and that login has finished
     * itself.
     */
    private void assertOpensAllStories() {
        assertEquals(AllStoriesActivity_.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginShowsTheServersRefusalOrStoresTheSessionRecordsItAndOpensAllStories() {
        // A refused password must leave no stored user behind.
        logIn("jdoe", "wrong");
        assertEquals("Invalid username and/or password.", ShadowToast.getTextOfLatestToast());
        assertNull(Constants.getUser(app));

        logIn("jdoe", "s3cret-pass");

        assertEquals("Welcome jdoe", ShadowToast.getTextOfLatestToast());
        assertEquals("jdoe@news-site.example", Constants.getUser(app).getEmail());
        // A password login stores an empty password, unlike the social logins, which store
        // SOCIAL_LOGIN_MARK.
        assertEquals("", Constants.getUserPassword(app));
        // The session cookie begins with the username followed by a pipe.
        assertTrue(Constants.getResultToken(app).getCookie().startsWith("jdoe|"));
        // Actions are kept in a Firestore collection named by the user's email. Every entry is
        // checked for having no cookie, and at least one entry must be a LOG IN action.
        var actions = FirebaseFirestore.getInstance().collection("jdoe@news-site.example");
        boolean recorded = false;
        for (String id : actions.documentIds()) {
            var action = actions.document(id).getData();
            // The |= keeps recorded true once any document matches, while the loop goes on
            // checking the other documents for a cookie.
            recorded |= "LOG IN".equals(action.get("action"));
            assertFalse(action.containsKey("cookie"));
        }
        assertTrue(recorded);
        assertOpensAllStories();
    }

    @Test
    public void emptyUsernameOrPasswordMarksTheFieldAndSendsNothing() {
        // Each click leaves one field empty: first the username, then a password of only spaces,
        // which must also be rejected.
        EditText user = login.findViewById(R.id.etUsername), password = login.findViewById(R.id.etPassword);
        password.setText("s3cret-pass");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter your username", user.getError().toString());

        user.setText("jdoe");
        password.setText("  ");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter your password", password.getError().toString());
        // No loading dialog was ever created, so neither click sent a request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void facebookStartsItsSdkAndItsTokenSignsInThroughTheServer() throws Exception {
        // The Facebook button hands off to the SDK's own activity for a result; the test then
        // skips the SDK and feeds a token straight to callFBlogin.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

        social("callFBlogin", "fb-token-nobody");
        // A token the server does not accept gives the generic error toast and stores no user.
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertNull(Constants.getUser(app));

        social("callFBlogin", "fb-token-alice");
        assertEquals("Welcome alice", ShadowToast.getTextOfLatestToast());
        assertEquals("alice", Constants.getUser(app).getUsername());
        assertEquals(Constants.SOCIAL_LOGIN_MARK, Constants.getUserPassword(app));
        assertTrue(Constants.getResultToken(app).getCookie().startsWith("alice|"));
        // The stored image URL carries the Facebook access token as its last query parameter.
        assertTrue(Constants.getUserImage(app).endsWith("&access_token=fb-token-alice"));
        assertOpensAllStories();
    }

    @Test
    public void googleStartsItsSdkAndItsTokenSignsInThroughTheServer() throws Exception {
        login.findViewById(R.id.sign_in_button).performClick();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Looked up by its exact parameter type rather than through social, since it takes an
        // account rather than strings.
        Method token = LoginActivity.class.getDeclaredMethod("updateUIGGAccount", GoogleSignInAccount.class);
        token.setAccessible(true); // the account comes back, but the SDK gives no token for it here
        // Cleared by hand, because this path waits on its own rather than through answer.
        ShadowToast.reset();
        token.invoke(login, GoogleSignInAccount.fromAccount(new Account("bob@gmail.example", "com.google")));
        TestSupport.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        // An account with no token fails with the network error toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't reach the server: "));

        // The first string is passed as the ID token; only the second one differs between the
        // refused and the accepted call.
        social("callGGLoginApi", "id-token", "gg-token-nobody");
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertNull(Constants.getUser(app));

        social("callGGLoginApi", "id-token", "gg-token-bob");
        assertEquals("Welcome Bob Nguyen", ShadowToast.getTextOfLatestToast());
        assertEquals("Bob Nguyen", Constants.getUser(app).getDisplayname());
        assertEquals(Constants.SOCIAL_LOGIN_MARK, Constants.getUserPassword(app));
        assertTrue(Constants.getResultToken(app).getCookie().startsWith("bob|"));
        // Unlike the Facebook login, the stored image does not carry the token.
        assertEquals("https://fanzone.example/avatars/bob.png", Constants.getUserImage(app));
        assertOpensAllStories();
    }

    @Test
    public void requestWithNoAnswerShowsTheNetworkError() throws Exception {
        // The stand-in server hangs up on a request line over its limit (384 KiB) without answering.
        social("callFBlogin", new String(new char[500_000]).replace('\0', 'x'));
        // The failed request reaches the app as the network error toast, and nothing is stored.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't reach the server: "));
        assertNull(Constants.getUser(app));
    }

    @Test
    public void joinOpensTheRegistrationPage() {
        login.findViewById(R.id.btnJoin).performClick();
        // The intent that the join click started is used to build the sign-up screen, so the test
        // can read the URL its web view loaded.
        SignUpActivity_ join = Robolectric.buildActivity(SignUpActivity_.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("https://news-site.example/wp-login.php?action=register",
                shadowOf((WebView) join.findViewById(R.id.wvLink)).getLastLoadedUrl());
    }
}
