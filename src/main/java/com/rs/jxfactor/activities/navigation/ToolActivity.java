/*
 * Shows a web page in a WebView with toolbar share and back buttons, and turns a login made inside
 * that page into an app login. afterViews wires the buttons and then calls loadLink, which
 * configures the WebView, copies the stored session cookie onto the link when it points at the
 * portal host, and loads the page. After each page finishes, if no user is stored yet, the
 * portal's login cookie is read back from the cookie store and sent to the server by
 * getUserDetails. A successful answer saves the token and user through Constants and refreshes the
 * navigation menu.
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

import java.util.Locale;

public class ToolActivity extends BaseActivity {

    /**
     * Its host decides which links receive the stored session cookie, and its cookies are the ones
     * read after each page load.
     */
    private static final String PORTAL_URL = "https://portal.example";

    /**
     * Assigned in ToolActivity_.onViewChanged, so it is null until the layout is set; loadLink and
     * the button handlers run only after that.
     */
    WebView wvLink;


    /**
     * URL that loadLink opens and records as the "READ POST" action; it stays null if the starting
     * intent carried no link extra.
     */
    String link;

    /**
     * Toolbar title; a null title shows as empty text.
     */
    String title;


    /**
     * Applies WebView settings, pushes the session cookie for portal links, syncs the cookie
     * store, installs the page-finished hook and only then loads the URL, so the cookie is already
     * in place for the first request.
     */
    private void loadLink() {
        WebSettings webSettings = wvLink.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // createInstance has to run before CookieSyncManager.getInstance at the later sync, which
        // would otherwise throw.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();


        // The cookie goes only to portal hosts, and only when the stored token and its cookie are
        // both non-null; for example a name "sess" and a value "abc" give "sess=abc".
        if (isPortalLink(link) && Constants.getResultToken(getApplicationContext()) != null && Constants.getResultToken(getApplicationContext()).getCookie() != null) {
            String cookie = Constants.getResultToken(getApplicationContext()).getCookieName() + "=" + Constants.getResultToken(getApplicationContext()).getCookie();
            cookieManager.setCookie(link, cookie);
        }
        // Syncing and flushing write the cookie set above to the store before loadUrl issues its
        // request.
        CookieSyncManager.createInstance(wvLink.getContext()).sync();
        CookieManager.getInstance().acceptCookie();
        CookieSyncManager.getInstance().sync();
        cookieManager.flush();
        wvLink.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only while no user is stored, so a logged-in app does not repeat the login
                // on every page.
                if (!Constants.isUser(getApplicationContext())) {


                    // The cookie is read for the portal URL, whatever page just finished.
                    String cookie = getCookie(PORTAL_URL, "wordpress_logged_in_");
                    if (cookie != null) {
                        // "%7C" is the URL encoding of "|", so a value "a%7Cb" is sent as "a|b".
                        cookie = cookie.replace("%7C", "|");
                        getUserDetails(cookie);
                    }
                }
            }
        });
        wvLink.loadUrl(link);

        // Recorded on every call, before the page has finished loading.
        Constants.storeUserAction(getApplicationContext(), "READ POST", link);
    }

    private boolean isPortalLink(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String portalHost = Uri.parse(PORTAL_URL).getHost();
        if (host == null || portalHost == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        portalHost = portalHost.toLowerCase(Locale.ROOT);
        return host.equals(portalHost) || host.endsWith("." + portalHost);
    }

    /**
     * Splits the cookie string for siteName on ";" and takes the first pair whose text contains
     * cookieName, returning the text between its first and second "="; for "a=1; pre_x=v%7C9" and
     * name "pre_" it returns "v%7C9". It returns null when the site has no cookies or none match.
     */
    public String getCookie(String siteName, String cookieName) {
        String cookieValue = null;

        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);
        if (cookies != null) {
            String[] pairs = cookies.split(";");
            for (String pair : pairs) {
                if (pair.contains(cookieName)) {
                    String[] nameAndValue = pair.split("=");
                    cookieValue = nameAndValue[1];
                    break;
                }
            }
        }
        return cookieValue;
    }

    /**
     * Sends the cookie to the server; only a successful response whose status is "ok" logs the
     * user in, while any other answer changes nothing and a transport failure shows an error
     * message.
     */
    private void getUserDetails(String cookie) {
        RestClient.getInstance().getServices().setCookieFromWebView(cookie).enqueue(new Callback<LoginRsm>() {
            @Override
            public void onResponse(Call<LoginRsm> call, Response<LoginRsm> response) {
                LoginRsm loginRsm = response.body();

                if (response.isSuccessful() && loginRsm != null && loginRsm.getStatus().equals("ok")) {
                    // The received value is stored under a fixed cookie name; loadLink later joins
                    // the two as name=value.
                    LoginRsm resultToken = new LoginRsm(cookie,"wordpress_logged_in_3739f0512a4d402f2babe55ef91157dd");
                    // The stored password is set to empty text; from here the session is carried
                    // by the cookie token saved next.
                    Constants.setUserPassword(getApplicationContext(), "");
                    Constants.setResultToken(getApplicationContext(), resultToken);
                    Constants.setUser(getApplicationContext(), loginRsm.getUser());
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
     * Called by ToolActivity_.onViewChanged once the views are bound; loadLink comes last so every
     * view it touches already exists.
     */
    protected void afterViews() {
        shareBtn.setVisibility(View.VISIBLE);
        backwardBtn.setVisibility(View.VISIBLE);
        // Blanks the action bar's own title, so only tvTitle shows text.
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
                // The toolbar back button only steps through page history and never closes the
                // activity, unlike onBackPressed.
                if (wvLink.canGoBack()) {
                    wvLink.goBack();
                }
            }
        });
        loadLink();

    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected boolean useDrawer() {
        return true;
    }


    /**
     * Shares the WebView's current URL, which can differ from link after the user navigates, as
     * plain text through a chooser.
     */
    public void share() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, wvLink.getUrl());
        i.setType("text/plain");
        startActivity(Intent.createChooser(i, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ToolActivity_ calls this for the home item, so the up arrow behaves like the system back
     * key.
     */
    void onOptionItemClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaves the activity only when the page history is empty.
        if (wvLink.canGoBack()) {
            wvLink.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
