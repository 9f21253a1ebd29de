/*
 * Shows a fixed team page in a WebView with share and back buttons, and links the app's sign-in to
 * the page's. Before the first load, and before each in-site navigation, the stored session cookie
 * is written into the WebView's cookie store. After each page load, if no user is stored, the
 * page's login cookie is read and sent to the server, and a returned user is stored. The subclass
 * must bind wvLink, shareBtn and backwardBtn before afterViews runs.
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

import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.BaseActivity;
import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.login.LoginRsm;
import com.rs.jxfactor.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayersWebviewActivity extends BaseActivity {

   WebView wvLink;
   String link = "https://fansite.example/team/";

   @Override
   protected boolean useToolbar() {
      return true;
   }

   @Override
   protected boolean useDrawer() {
      return true;
   }

   /**
    * Runs once the views are bound; it wires the toolbar buttons and starts the first load.
    */
   void afterViews() {
      getSupportActionBar().setTitle("");
      setTvTitle(R.string.player_profiles_title);

      shareBtn.setVisibility(View.VISIBLE);
      backwardBtn.setVisibility(View.VISIBLE);

      shareBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            share();
         }
      });

      // Unlike onBackPressed, this button only walks back through page history and does nothing on
      // the first page.
      backwardBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(wvLink.canGoBack()) {
               wvLink.goBack();
            }
         }
      });
      loadLink();
   }

   /**
    * Shares the page currently shown, which may differ from link after the user navigates.
    */
   public void share(){
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_TEXT, wvLink.getUrl());
      sendIntent.setType("text/plain");
      startActivity(Intent.createChooser(sendIntent, null));
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   void onOptionItemClicked() {
      onBackPressed();
   }

   private void loadLink() {
      WebSettings settings = wvLink.getSettings();
      settings.setDomStorageEnabled(true);
      settings.setJavaScriptEnabled(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(false);
      settings.setAppCacheEnabled(false);
      settings.setAllowUniversalAccessFromFileURLs(true);

      // The cookie is set before loadUrl so that the first request carries the stored session; it
      // is written as name=value, e.g. name "s" and value "v" give "s=v".
      CookieSyncManager.createInstance(this);
      CookieManager cookieManager = CookieManager.getInstance();
      if (Constants.getResultToken(getApplicationContext()) != null && Constants.getResultToken(getApplicationContext()).getCookie() != null) {
         String cookie = Constants.getResultToken(getApplicationContext()).getCookieName() + "=" + Constants.getResultToken(getApplicationContext()).getCookie();
         cookieManager.setCookie(link, cookie);
      }

      CookieSyncManager.createInstance(wvLink.getContext()).sync();
      CookieManager.getInstance().acceptCookie();
      CookieSyncManager.getInstance().sync();

      cookieManager.flush();

      wvLink.setWebViewClient(new WebViewClient() {
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Links containing "/#" skip cookie setting; other links get the cookie only if
            // isSiteUrl accepts them and a token cookie is stored.
            if (!url.contains("/#")) {
               if (isSiteUrl(url)) {
                  if (Constants.getResultToken(getApplicationContext()) != null && Constants.getResultToken(getApplicationContext()).getCookie() != null) {
                     String cookie = Constants.getResultToken(getApplicationContext()).getCookieName() + "=" + Constants.getResultToken(getApplicationContext()).getCookie();
                     CookieManager.getInstance().setCookie(url, cookie);
                     CookieManager.getInstance().acceptCookie();
                  }
               }
            }

            view.loadUrl(url);
            return false;
         }

         @Override
         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Sign the app in with the session cookie left by a login on the web page
            if (!Constants.isUser(getApplicationContext())) {
               // The value arrives percent-encoded, so "%7C" is turned back into "|" before it is
               // sent, e.g. "u%7C9" becomes "u|9".
               String cookie = getCookie("https://fansite.example", "wordpress_logged_in_");
               if (cookie != null) {
                  cookie = cookie.replace("%7C", "|");
                  getUserDetails(cookie);
               }
            }
         }
      });
      wvLink.loadUrl(link);

      Constants.storeUserAction(getApplicationContext(), "READ POST", link);
   }

   private boolean isSiteUrl(String url) {
      Uri uri = Uri.parse(url);
      return "https".equalsIgnoreCase(uri.getScheme()) && "fansite.example".equalsIgnoreCase(uri.getHost());
   }

   /**
    * Returns the value of the first cookie for siteName whose name contains cookieName, or null
    * when none match. Example: "a=1; sess_x=u%7C9" with "sess_" splits into "a=1" and "
    * sess_x=u%7C9", and the second gives "u%7C9".
    */
   public String getCookie(String siteName, String cookieName) {
      String CookieValue = null;

      CookieManager cookieManager = CookieManager.getInstance();
      String cookies = cookieManager.getCookie(siteName);
      if (cookies != null) {
         String[] pairs = cookies.split(";");
         for (String pair : pairs) {
            if (pair.contains(cookieName)) {
               String[] nameAndValue = pair.split("=");
               CookieValue = nameAndValue[1];
               break;
            }
         }
      }
      return CookieValue;
   }

   /**
    * Runs asynchronously. On an "ok" reply it stores a token for this cookie, blanks the stored
    * password, stores the returned user and refreshes the menu. A non-successful reply changes
    * nothing, and a network failure only shows an error.
    */
   private void getUserDetails(final String cookie) {
      RestClient.getInstance().getServices().setCookieFromWebView(cookie).enqueue(new Callback<LoginRsm>() {
         @Override
         public void onResponse(Call<LoginRsm> call, Response<LoginRsm> response) {
            LoginRsm result = response.body();
            if (response.isSuccessful() && result != null && result.getStatus().equals("ok")) {
               LoginRsm rsm = new LoginRsm(cookie, "wordpress_logged_in_3739f0512a4d402f2babe55ef91157dd");
               Constants.setUserPassword(getApplicationContext(), "");
               Constants.setResultToken(getApplicationContext(), rsm);
               Constants.setUser(getApplicationContext(), result.getUser());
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
    * Leaves the screen only when no earlier page remains in the WebView's history.
    */
   @Override
   public void onBackPressed() {
      if(wvLink.canGoBack()) {
         wvLink.goBack();
      }else {
         super.onBackPressed();
      }
   }
}
