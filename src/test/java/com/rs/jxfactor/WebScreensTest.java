/*
 * Tests the web screens: which hosts receive the stored login cookie, how share and back behave
 * over the page history, sign-in from a cookie the page leaves, and one Firestore read record per
 * opened page. Screens are opened with Link and title extras. Cookies go through the WebView
 * CookieManager, which cookieOn clears before each check. Web sign-in is driven by calling the
 * WebViewClient's onPageFinished after the cookie is set by hand, then waiting on the main looper
 * for the server's answer.
 */
package com.rs.jxfactor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.*;
import android.view.KeyEvent;
import android.webkit.*;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.*;
import com.rs.jxfactor.activities.navigation.*;
import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.login.LoginRsm;
import com.rs.jxfactor.models.login.User;
import com.rs.jxfactor.network.RestClient;

import java.util.stream.StreamSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The cookie name that goes with the session token; the screens write the cookie under it and
     * the tests read it back under it.
     */
    private static final String NAME = "wordpress_logged_in_3739f0512a4d402f2babe55ef91157dd";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * CookieManager is a process-wide singleton, so cookies one screen sets remain for the next
     * unless they are cleared.
     */
    private final CookieManager cookies = CookieManager.getInstance();

    /**
     * Every screen gets the title Page; link may be null for a screen that loads its own address.
     */
    private static Activity open(Object screen, String link) {
        Intent intent = new Intent().putExtra("Link", link).putExtra("title", "Page");
        return Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
    }

    private static WebView web(Activity screen) {
        return screen.findViewById(R.id.wvLink);
    }

    /** The cookie that the screen, opened on link, leaves for link. */
    private String cookieOn(Object screen, String link) {
        // Cleared first, so the result reflects only what this screen set; the null means no
        // completion callback.
        cookies.removeAllCookies(null);
        open(screen, link);
        return cookies.getCookie(link);
    }

    @Test
    public void sitePageGetsTheStoredCookieAndOtherHostsDoNot() {
        // The token holds the cookie value and its name; the screen writes name=value for its own
        // host.
        Constants.setResultToken(app, new LoginRsm("jdoe|1|abc", NAME));
        String page = "https://sportsdesk.example/store/";
        Activity store = open(StoreActivity_.class, page);
        assertEquals(page, shadowOf(web(store)).getLastLoadedUrl());
        assertEquals("Page", ((TextView) store.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(NAME + "=jdoe|1|abc", cookies.getCookie(page));
        // A page on another host gets no cookie.
        assertNull(cookieOn(StoreActivity_.class, "https://fanzone.example/about/"));
    }

    @Test
    public void cookieGoesOnlyToTheScreensOwnSite() {
        Constants.setResultToken(app, new LoginRsm("jdoe|1|abc", NAME));
        // Each row holds a screen, a link and whether the cookie must be set for that link.
        // Subdomains match, while a host that only ends in the same letters does not; the store
        // requires https, but tools accepts http.
        Object[][] links = {{StoreActivity_.class, "https://shop.sportsdesk.example/a", true},
                {StoreActivity_.class, "https://xsportsdesk.example/a", false},
                {StoreActivity_.class, "http://sportsdesk.example/a", false},
                {ToolActivity_.class, "http://portal.example/a", true},
                {ToolActivity_.class, "https://blog.portal.example/a", true},
                {ToolActivity_.class, "https://myportal.example/a", false},
                {PlayersWebviewActivity_.class, "https://fansite.example/team/", true},
                {MembershipActivity_.class, "https://fansite.example/membership/", true}};
        for (Object[] link : links) {
            // The link is the assertion message, so a failure names the row.
            assertEquals((String) link[1], link[2], cookieOn(link[0], (String) link[1]) != null);
        }
        // Opened with no link, so it loads its own page; the checks below cover the links followed
        // from there.
        WebView players = web(open(PlayersWebviewActivity_.class, null)); // pages followed in it
        Object[][] followed = {{"https://fansite.example/news/", true}, {"http://fansite.example/news/", false},
                {"https://notfansite.example/news/", false}};
        for (Object[] link : followed) {
            cookies.removeAllCookies(null);
            // Following a link sets the cookie only for an https link on the screen's own host.
            shadowOf(players).getWebViewClient().shouldOverrideUrlLoading(players, (String) link[0]);
            assertEquals((String) link[0], link[1], cookies.getCookie((String) link[0]) != null);
        }
    }

    /** Each loads its page; share sends the page shown; back button and key walk the history first. */
    @Test
    public void shareAndBackFollowThePageHistory() {
        // Each row holds a screen and the page it must load. The store and tools screens load the
        // given link, while the players and membership screens load their own page whatever they
        // were given.
        Object[][] screens = {{StoreActivity_.class, "https://portal.example/a"},
                {ToolActivity_.class, "https://portal.example/a"},
                {PlayersWebviewActivity_.class, "https://fansite.example/team/"},
                {MembershipActivity_.class, "https://fansite.example/membership/"}};
        for (Object[] screen : screens) {
            Activity page = open(screen[0], "https://portal.example/a");
            WebView web = web(page);
            assertEquals(screen[1], shadowOf(web).getLastLoadedUrl());
            // Two history entries, so the page now shown is the second one.
            shadowOf(web).pushEntryToHistory("https://fansite.example/a");
            shadowOf(web).pushEntryToHistory("https://fansite.example/b");
            // Share starts a chooser whose wrapped intent carries the current URL as EXTRA_TEXT.
            page.findViewById(R.id.shareBtn).performClick();
            Intent chooser = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("https://fansite.example/b", shared.getStringExtra(Intent.EXTRA_TEXT));

            // The back button steps one page back in the web view.
            page.findViewById(R.id.backwardBtn).performClick();
            assertEquals("https://fansite.example/a", web.getUrl());
            // Pushes the second page again, so the back key has a page to go back from.
            shadowOf(web).pushEntryToHistory("https://fansite.example/b");
            // A key press is sent as a down event followed by an up event.
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                page.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            }
            assertEquals("https://fansite.example/a", web.getUrl());
            // The key went back in the history, so the screen stays open.
            assertFalse(page.isFinishing());
            // onBackPressed, unlike the key above, finishes the screen.
            page.onBackPressed();
            assertTrue(page.isFinishing());
        }
    }

    /** A login made in the page, with a cookie the server issued, signs the app in. */
    @Test
    public void webLoginStoresTheUserAndShowsItInTheDrawer() throws Exception {
        // Each row holds a screen and the site root whose cookie that screen reads after a page
        // finishes.
        Object[][] screens = {{StoreActivity_.class, "https://sportsdesk.example"},
                {ToolActivity_.class, "https://portal.example"}, {PlayersWebviewActivity_.class, "https://fansite.example"}};
        for (Object[] screen : screens) {
            Constants.removeUser(app);
            // Logs in through the REST client, so the cookie is one the server issued.
            String issued = RestClient.getInstance().getServices().login("jdoe", "s3cret-pass").execute()
                    .body().getCookie();
            Activity page = open(screen[0], screen[1] + "/account/");
            // Pipes are written as %7C, and the stored token must end up with the raw value.
            cookies.setCookie((String) screen[1], NAME + "=" + issued.replace("|", "%7C"));
            // The page-finished hook is where the screen reads the site's cookie and asks the
            // server whose it is.
            shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), screen[1] + "/account/");
            TestSupport.waitFor("the web login", () -> Constants.isUser(app));

            assertEquals("John Doe", Constants.getUser(app).getDisplayname());
            assertEquals(issued, Constants.getResultToken(app).getCookie()); // "%7C" decoded
            assertEquals(NAME, Constants.getResultToken(app).getCookieName());
            // A web login stores an empty password, as the form login does.
            assertEquals("", Constants.getUserPassword(app));
            NavigationView drawer = page.findViewById(R.id.navigationView);
            // The drawer's account entry shows the new user without a resume.
            assertEquals("John Doe", drawer.getMenu().findItem(R.id.nav_account).getTitle().toString());
            CollectionReference log = FirebaseFirestore.getInstance().collection("jdoe@news-site.example");
            // The login is recorded in Firestore under the user's email, without the cookie.
            assertTrue(StreamSupport.stream(log.documentIds().spliterator(), false).map(id -> log.document(id).getData())
                    .anyMatch(entry -> entry.get("action").equals("LOG IN") && !entry.containsKey("cookie")));
        }
    }

    @Test
    public void openingAPageRecordsOneRead() {
        // A stored user is needed, because reads are recorded in the collection named by that
        // user's email.
        Constants.setUser(app, new User(7, "jdoe", "reader@news-site.example", "John Doe"));
        CollectionReference log = FirebaseFirestore.getInstance().collection("reader@news-site.example");
        Object[] screens = {StoreActivity_.class, ToolActivity_.class, PlayersWebviewActivity_.class};
        for (int i = 0; i < screens.length; i++) {
            open(screens[i], "https://portal.example/a");
            // The collection grows by exactly one with each screen opened.
            assertEquals(i + 1, StreamSupport.stream(log.documentIds().spliterator(), false).count());
        }
    }

    @Test
    public void cookieTheServerDoesNotKnowStoresNothing() {
        // No session is stored, and the cookie is set by hand with a value the server does not
        // recognise.
        Activity store = open(StoreActivity_.class, "https://sportsdesk.example/a");
        cookies.setCookie("https://sportsdesk.example", NAME + "=jdoe%7C1%7Cforged");
        shadowOf(web(store)).getWebViewClient().onPageFinished(web(store), "https://sportsdesk.example/a");
        long end = System.currentTimeMillis() + 20_000; // until the server's answer is posted
        // Sleeps while the looper has nothing queued; the loop ends once the answer posts a task,
        // or after 20 seconds.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
        }
        // Runs the answer that was posted.
        shadowOf(Looper.getMainLooper()).idle();
        // A cookie the server rejects leaves neither a user nor a token stored.
        assertFalse(Constants.isUser(app));
        assertNull(Constants.getResultToken(app));
    }
}
