/*
 * Shows one web page in an in-app WebView and links the site's login state to the app's stored
 * session. The subclass fills link and title from the launch intent and assigns wvLink before
 * calling afterViews, which sets up the toolbar buttons and then calls loadLink. loadLink places
 * the stored session cookie for links on the site host and loads the page. When a page finishes
 * and no app user is stored, the site's login cookie is read back and sent to the server by
 * getUserDetails, which on success saves the user and refreshes the menu. Back steps through
 * WebView history before leaving.
 */
package com.rs.jxfactor.activities.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rs.jxfactor.activities.BaseActivity;
import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.login.LoginRsm;
import com.rs.jxfactor.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreActivity extends BaseActivity {

    /**
     * Reference site: its host decides which links get the session cookie, and its cookies are
     * read after each page load.
     */
    private static final String SITE_URL = "https://sportsdesk.example";

    /**
     * Filled from the launch intent extras before onCreate runs; each stays null when its extra is
     * absent.
     */
    String link;
    String title;

    /**
     * Assigned during view binding; every method here uses it, so none may run before afterViews.
     */
    WebView wvLink;


    /**
     * Called from afterViews once wvLink is bound; the cookie must be set and synced before
     * loadUrl so the first request carries it.
     */
    private void loadLink() {
        WebSettings settings = wvLink.getSettings();
        // JavaScript and DOM storage are on so site pages run. Pages may not open windows on their
        // own, the app cache is off, and file URLs get no universal access.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAppCacheEnabled(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie is set only for https links on the site host or a subdomain, and only when a
        // stored token with a cookie value exists. For example, a token with name N and value V
        // yields "N=V" for link.
        if (isSiteLink(link) && Constants.getResultToken(getApplicationContext()) != null && Constants.getResultToken(getApplicationContext()).getCookie() != null) {
            String cookieString = Constants.getResultToken(getApplicationContext()).getCookieName() + "=" + Constants.getResultToken(getApplicationContext()).getCookie();
            cookieManager.setCookie(link, cookieString);
        }
        // These sync and flush calls push the cookie store out before the page load below.
        CookieSyncManager
                .createInstance(wvLink.getContext())
                .sync();
        CookieManager.getInstance().acceptCookie();
        CookieSyncManager.getInstance().sync();
        cookieManager.flush();

        wvLink.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A login made inside the web page is taken over by the app
                if (!Constants.isUser(getApplicationContext())) {
                    // Runs only while no user is stored in the app, so an existing app login is
                    // never replaced by a web login.
                    String cookie = getCookie(SITE_URL, "wordpress_logged_in_");
                    if (cookie != null) {
                        // The value comes back URL-encoded, and "%7C" is turned back into "|"
                        // before sending. For example, "a%7Cb%7Cc" becomes "a|b|c".
                        cookie = cookie.replace("%7C", "|");
                        getUserDetails(cookie);
                    }
                }
            }
        });
        wvLink.loadUrl(link);
        // Logs the visit as a user action tagged with the requested link.
        Constants.storeUserAction(getApplicationContext(), "READ POST", link);
    }

    private boolean isSiteLink(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String siteHost = Uri.parse(SITE_URL).getHost();
        if (host == null || siteHost == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals(siteHost) || host.endsWith("." + siteHost);
    }


    /**
     * Splits the "name=value; name=value" string stored for siteName and returns the text after
     * "=" in the first pair containing CookieName. For example, "a=1; pre_x=v" with CookieName
     * "pre_" gives "v". Returns null when there are no cookies or no pair matches.
     */
    public String getCookie(String siteName, String CookieName) {
        String CookieValue = null;
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);
        if (cookies != null) {
            String[] pairs = cookies.split(";");
            for (String pair : pairs) {
                if (pair.contains(CookieName)) {
                    String[] nameAndValue = pair.split("=");
                    CookieValue = nameAndValue[1];
                    break;
                }
            }
        }
        return CookieValue;
    }

    /**
     * Sends the web cookie to the server. A successful "ok" response stores a token built from it,
     * clears the saved password, stores the returned user, logs the login and refreshes the drawer
     * menu. Any other response changes nothing, and a network failure shows an error message.
     */
    private void getUserDetails(String cookie) {
        RestClient.getInstance().getServices().setCookieFromWebView(cookie).enqueue(new Callback<LoginRsm>() {
            @Override
            public void onResponse(Call<LoginRsm> call, Response<LoginRsm> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("ok")) {
                    // Pairs the web cookie value with a fixed cookie name, which loadLink later
                    // joins as "name=value" for site links.
                    LoginRsm resultToken = new LoginRsm(cookie, "wordpress_logged_in_3739f0512a4d402f2babe55ef91157dd");
                    Constants.setUserPassword(getApplicationContext(), "");
                    Constants.setResultToken(getApplicationContext(), resultToken);
                    Constants.setUser(getApplicationContext(), response.body().getUser());
                    Constants.storeUserAction(getApplicationContext(), "LOG IN", "Manual Web Login");
                    updateNavMenu();
                }
            }

            @Override
            public void onFailure(Call<LoginRsm> call, Throwable t) {
                RestClient.showErrorMsg(getApplicationContext(), t);
            }
        });
    }


    /**
     * Runs after view binding. It shows the share and back buttons, puts the extra's title (or
     * blank when null) in tvTitle, wires the buttons, and only then loads the page.
     */
    protected void afterViews() {
        shareBtn.setVisibility(View.VISIBLE);
        backwardBtn.setVisibility(View.VISIBLE);
        // Blanks the default activity title so only tvTitle shows text.
        setTitle("");
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        backwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only moves back in page history and never closes the activity,
                // unlike onBackPressed.
                if (wvLink.canGoBack()) {
                    wvLink.goBack();
                }
            }
        });


        loadLink();

    }

    @Override
    protected boolean useDrawer() {
        return true;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Toolbar home/up behaves like the system back key.
     */
    void onOptionItemClicked() {
        onBackPressed();
    }


    /**
     * Shares the URL currently shown, which can differ from link after the user navigates inside
     * the page.
     */
    public void share() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, wvLink.getUrl());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, null));
    }

    @Override
    public void onBackPressed() {
        // Leaves the activity only when the WebView has no earlier page.
        if (wvLink.canGoBack()) {
            wvLink.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
