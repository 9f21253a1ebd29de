/*
 * Signs the user in by one of three routes: username and password, Facebook, or Google. On success
 * it stores the user, a password marker and a session token through Constants, then opens
 * AllStoriesActivity_ as a fresh task. Button clicks go through signIn. Facebook and Google
 * results both come back through onActivityResult: Facebook via callbackManager, and Google via
 * handleSignInResult, which fetches an OAuth access token off the main thread before calling the
 * backend. setUp must run before any click, since it creates callbackManager and
 * mGoogleSignInClient. Each backend call shows a LoadingDialog that every response and failure
 * branch dismisses.
 */
package com.rs.jxfactor.activities;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.rs.jxfactor.R;
import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.SocialLoginGGRsm;
import com.rs.jxfactor.models.SocialLoginRsm;
import com.rs.jxfactor.models.login.LoginRsm;
import com.rs.jxfactor.models.login.User;
import com.rs.jxfactor.network.MultipartHelper;
import com.rs.jxfactor.network.RestClient;
import com.rs.jxfactor.utils.LoadingDialog;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_login)
public class LoginActivity extends AppCompatActivity{


    @ViewById(R.id.etUsername)
    EditText etUsername;
    @ViewById(R.id.etPassword)
    EditText etPassword;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.tvTitle)
    TextView tvTitle;

    @ViewById
    ImageView login_button;

    @ViewById
    ImageView sign_in_button;
    /**
     * Created in setUp. onActivityResult forwards non-Google results to it, so it must exist
     * before any Facebook result arrives.
     */
    private CallbackManager callbackManager;
            /**
             * The single read permission requested from Facebook login.
             */
            private static final String EMAIL = "email";

    /**
     * One handler serves four buttons and dispatches on the clicked view's id.
     */
    @Click({R.id.btnLogin, R.id.btnJoin, R.id.login_button, R.id.sign_in_button})
    void signIn(View view) {
        switch (view.getId()) {
            case R.id.sign_in_button:
                signInGG();
                break;
            case R.id.login_button:
                // Starts Facebook's own login flow. The outcome comes back through
                // onActivityResult and the callback registered in setUp.
                LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList(EMAIL));
                break;
            case R.id.btnJoin:
                SignUpActivity_.intent(this).start().withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.btnLogin:
                // Both fields must be non-blank after trimming, but the untrimmed text is what
                // gets sent.
                if (isEntriesValid())
                    SigningIn(etUsername.getText().toString(), etPassword.getText().toString());
                break;
        }
    }

    /**
     * Opens the Google account picker. Its result returns to onActivityResult under RC_SIGN_IN.
     */
    private void signInGG() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Request code that separates Google sign-in results from all others in onActivityResult. Any
     * other code is handed to callbackManager.
     */
    private static final int RC_SIGN_IN = 555;
    /**
     * Built in setupGGLogin from the configured options, and null until setUp has run.
     */
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Checks the username first and stops at the first blank field, so only one error shows at a
     * time. A field holding only spaces, such as "   ", counts as blank.
     */
    private boolean isEntriesValid() {

        if (etUsername.getText().toString().trim().isEmpty()) {
            etUsername.setError(getString(R.string.sign_in_empty_username));
            etUsername.requestFocus();
            return false;
        }

        if (etPassword.getText().toString().trim().isEmpty()) {
            etPassword.setError(getString(R.string.sign_in_empty_password));
            etPassword.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Sends the credentials to the login service. On status "ok" it clears the stored password,
     * saves the returned user, stores the whole response as the token, logs a LOG IN action and
     * opens the stories screen.
     */
    private void SigningIn(final String username, final String password) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, RequestBody> records = new HashMap<>();
        records.put("username", MultipartHelper.createPartFromString(username));
        records.put("password", MultipartHelper.createPartFromString(password));

        RestClient.getInstance().getServices().login(username, password).enqueue(new Callback<LoginRsm>() {
            @Override
            public void onResponse(Call<LoginRsm> call, Response<LoginRsm> response) {
                LoginRsm rsm = response.body();
                if (response.isSuccessful() && rsm != null) {
                    // A successful HTTP reply with a body still fails unless its status is exactly
                    // "ok". In that case the server's error text is shown.
                    if (rsm.getStatus().equals("ok")) {
                        loadingDialog.dismiss();
                        Toasty.success(getApplicationContext(), getString(R.string.sign_in_welcome) + rsm.getUser().getUsername(), Toast.LENGTH_LONG).show();
                        // An empty stored password marks a manual login, in contrast to the
                        // SOCIAL_LOGIN_MARK written by the social routes.
                        Constants.setUserPassword(getApplicationContext(), "");
                        Constants.setUser(getApplicationContext(), rsm.getUser());
                        Constants.setResultToken(getApplicationContext(), rsm);
                        Constants.storeUserAction(getApplicationContext(), "LOG IN", "Manual App Login");
                        // NEW_TASK is required because the application context, not this activity,
                        // starts the screen. CLEAR_TOP removes older instances of that screen from
                        // the stack.
                        AllStoriesActivity_.intent(getApplicationContext())
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start().withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    } else {
                        loadingDialog.dismiss();
                        Toasty.error(getApplicationContext(), rsm.getError(), Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    loadingDialog.dismiss();
                    // A non-2xx reply or empty body builds a message from the HTTP code and
                    // reason, for example 500 followed by Internal Server Error.
                    String errorMsg = getString(R.string.common_service_error_code) + String.valueOf(response.code()) + getString(R.string.common_service_error_message) + response.message();
                    Toasty.error(getApplicationContext(), errorMsg, Toast.LENGTH_LONG, true).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRsm> call, Throwable t) {
                loadingDialog.dismiss();
                RestClient.showErrorMsg(getApplicationContext(), t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OptionsItem(android.R.id.home)
    void onOptionItemClicked() {
        onBackPressed();
        finish();
    }

    /**
     * Runs once the views are bound. It sets the toolbar with a blank title, creates
     * callbackManager and registers the Facebook result callback, then prepares the Google client.
     */
    @AfterViews
    void setUp() {
        setSupportActionBar(toolbar);
        setTitle("");
        tvTitle.setText("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        String token = loginResult.getAccessToken().getToken();
                        // The Facebook access token is sent to the backend, which answers with its
                        // own session cookie.
                        callFBlogin(token);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        RestClient.showErrorMsg(getApplicationContext(), exception);
                    }
                });
        setupGGLogin();
    }

    /**
     * Checks the server client ID format first. It then asks Google for an ID token for that
     * server ID, a Drive app-data scope and the email, which updateUIGGAccount reads later.
     */
    private void setupGGLogin() {
        validateServerClientID();
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleSignIn.getLastSignedInAccount(this);
    }

    /**
     * Exchanges the Facebook token for a backend session. The reply carries only user_login as a
     * name, so that value is passed for every string argument of User, with wp_user_id as the
     * first argument.
     */
    private void callFBlogin(String token) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        RestClient.getInstance().getServices().socialLogin(token).enqueue(new Callback<SocialLoginRsm>() {
            @Override
            public void onResponse(Call<SocialLoginRsm> call, Response<SocialLoginRsm> response) {
                SocialLoginRsm rsm = response.body();
                if (response.isSuccessful() && rsm != null) {
                    if (rsm.getStatus().equals("ok")) {
                        loadingDialog.dismiss();
                        Toasty.success(getApplicationContext(), getString(R.string.sign_in_welcome) + rsm.getUser_login(), Toast.LENGTH_LONG).show();
                        Constants.setUser(getApplicationContext(), new User(rsm.getWp_user_id(), rsm.getUser_login(), rsm.getUser_login(), rsm.getUser_login()));
                        Constants.setUserPassword(getApplicationContext(), Constants.SOCIAL_LOGIN_MARK);
                        // The session token is rebuilt from the returned cookie plus a fixed
                        // cookie name, in the LoginRsm form that setResultToken accepts.
                        Constants.setResultToken(getApplicationContext(), new LoginRsm(rsm.getCookie(), "wordpress_logged_in_3739f0512a4d402f2babe55ef91157dd"));
                        // The profile image is a Graph API picture request authorised by the same
                        // Facebook access token.
                        Constants.setUserImage(getApplicationContext(), "https://graph.facebook.com/me/picture?type=normal&method=GET" +
                                "&access_token=" + token);

                        AllStoriesActivity_.intent(getApplicationContext())
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start().withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    } else {
                        loadingDialog.dismiss();
                        // For a non-ok reply on this route, the status value itself is shown as
                        // the error text.
                        Toasty.error(getApplicationContext(), rsm.getStatus(), Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    loadingDialog.dismiss();
                    String errorMsg = getString(R.string.common_service_error_code) + String.valueOf(response.code()) + getString(R.string.common_service_error_message) + response.message();
                    Toasty.error(getApplicationContext(), errorMsg, Toast.LENGTH_LONG, true).show();
                }
            }

            @Override
            public void onFailure(Call<SocialLoginRsm> call, Throwable t) {
                loadingDialog.dismiss();
                RestClient.showErrorMsg(getApplicationContext(), t);
            }
        });
    }

    /**
     * Every result that does not carry RC_SIGN_IN goes to callbackManager, including any other
     * request code this activity might use.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result returned from the Google sign-in intent
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else { // Result returned from the Facebook login
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // super runs on both branches so that the base activity still dispatches the result as
        // usual.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * getResult with ApiException.class rethrows a failed sign-in as ApiException, whose status
     * code is logged and shown. On success the display name is toasted and token fetching begins.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully, show authenticated UI.
            Toast.makeText(this, ""+account.getDisplayName(), Toast.LENGTH_SHORT).show();
            updateUIGGAccount(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("TAG", "signInResult:failed code=" + e.getStatusCode());
            Toast.makeText(this, e.getStatusCode()+">> Message::"+ e.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * GoogleAuthUtil.getToken blocks on the network, so it runs in doInBackground. The token
     * reaches the UI thread through runOnUiThread rather than onPostExecute, which only logs.
     */
    private void updateUIGGAccount(final GoogleSignInAccount account) {

        new AsyncTask<Void, Void, String>(){
            @Override
            protected String doInBackground(Void... voids) {
                String accessToken = "";
                try {
                    final String idToken = account.getIdToken();

                    // The access token is requested for the signed-in email as an account of type
                    // com.google, with the profile scope.
                    Account googleAccount = new Account(account.getEmail(), "com.google");
                    String scope = "oauth2:profile";
                    accessToken = GoogleAuthUtil.getToken(LoginActivity.this, googleAccount, scope);
                    final String token = accessToken;
                    // The login call shows a dialog, so it has to run on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both the ID token from sign-in and the newly fetched access token
                            // are sent to the backend.
                            callGGLoginApi(idToken, token);
                        }
                    });

                } catch (IOException | GoogleAuthException e) {
                    e.printStackTrace();
                    // On failure the error is shown and no backend call is made. The empty
                    // accessToken is then returned.
                    runOnUiThread(() -> RestClient.showErrorMsg(getApplicationContext(), e));
                }
                return accessToken;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.i("TAG", "Access token retrieved");
            }
        }.execute();
    }

    /**
     * Only warns: an ID not ending in .apps.googleusercontent.com is logged and toasted, and setup
     * continues with it anyway.
     */
    private void validateServerClientID() {
        String serverClientId = getString(R.string.server_client_id);
        String suffix = ".apps.googleusercontent.com";
        if (!serverClientId.trim().endsWith(suffix)) {
            String message = "Invalid server client ID in strings.xml, must end with " + suffix;

            Log.w("TAG", message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends both Google tokens along with a fixed key string. On "ok" it stores the user with
     * display_name for each string argument of User, the social marker, a cookie-based token and
     * the profile picture, then opens the stories screen.
     */
    private void callGGLoginApi(String idToken, String token) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        RestClient.getInstance().getServices().socialLoginGoogle(token, idToken, "YOUR_API_KEY").enqueue(new Callback<SocialLoginGGRsm>() {
            @Override
            public void onResponse(Call<SocialLoginGGRsm> call, Response<SocialLoginGGRsm> response) {
                SocialLoginGGRsm rsm = response.body();
                if (response.isSuccessful() && rsm != null) {
                    if (rsm.getStatus().equals("ok")) {
                        loadingDialog.dismiss();
                        Toasty.success(getApplicationContext(), getString(R.string.sign_in_welcome) + rsm.getUser().getDisplay_name(), Toast.LENGTH_LONG).show();

                        Constants.setUser(getApplicationContext(), new User(rsm.getUser().getID(), rsm.getUser().getDisplay_name(), rsm.getUser().getDisplay_name(), rsm.getUser().getDisplay_name()));
                        Constants.setUserPassword(getApplicationContext(), Constants.SOCIAL_LOGIN_MARK);
                        Constants.setResultToken(getApplicationContext(), new LoginRsm(rsm.getCookie(), "wordpress_logged_in_3739f0512a4d402f2babe55ef91157dd"));
                        // Unlike the Facebook route, the picture URL comes directly from the
                        // backend reply.
                        Constants.setUserImage(getApplicationContext(), rsm.getUser().getPicture());

                        AllStoriesActivity_.intent(getApplicationContext())
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start().withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    } else {
                        loadingDialog.dismiss();
                        Toasty.error(getApplicationContext(), rsm.getStatus(), Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    loadingDialog.dismiss();
                    String errorMsg = getString(R.string.common_service_error_code) + String.valueOf(response.code()) + getString(R.string.common_service_error_message) + response.message();
                    Toasty.error(getApplicationContext(), errorMsg, Toast.LENGTH_LONG, true).show();
                }
            }

            @Override
            public void onFailure(Call<SocialLoginGGRsm> call, Throwable t) {
                loadingDialog.dismiss();
                RestClient.showErrorMsg(getApplicationContext(), t);
            }
        });
    }
}
