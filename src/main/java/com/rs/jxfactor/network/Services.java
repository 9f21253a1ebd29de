/*
 * Retrofit service for the site: form login that returns a cookie, Facebook and Google token
 * logins, cookie validation, and paged posts with embedded data. The paths are built from
 * constants in Constants.
 */
package com.rs.jxfactor.network;

import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.Post;
import com.rs.jxfactor.models.SocialLoginGGRsm;
import com.rs.jxfactor.models.SocialLoginRsm;
import com.rs.jxfactor.models.login.LoginRsm;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's API: the user plugin's calls and the REST posts.
 */
public interface Services {

    /**
     * The fields go in a form-encoded body, not in the URL.
     */
    @FormUrlEncoded
    @POST(Constants.LOGIN_SUB_URL + "/generate_auth_cookie/")
    Call<LoginRsm> login(@Field("username") String username, @Field("password") String password);

    @GET(Constants.LOGIN_SUB_URL + "/fb_connect/")
    Call<SocialLoginRsm> socialLogin(@Query("access_token") String token);

    @GET(Constants.LOGIN_SUB_URL + "/google_connect/")
    Call<SocialLoginGGRsm> socialLoginGoogle(@Query("access_token") String token, @Query("id_token") String idToken,
                                             @Query("key") String key);

    @GET(Constants.VALIDATE_COOKIE)
    Call<LoginRsm> setCookieFromWebView(@Query("cookie") String cookie);

    /**
     * Retrofit appends page and per_page after "_embed" with ampersands. For example, page 2 at 10
     * per page adds "&page=2&per_page=10".
     */
    @GET(Constants.SUB_URL + "/posts?_embed")
    Call<List<Post>> getPosts(@Query("page") int page, @Query("per_page") int perPage);
}
