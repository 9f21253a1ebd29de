package com.rs.jxfactor.network.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A JSON request: GET without a body, POST with one.
 */
public class APIRequester extends JsonObjectRequest {

    public APIRequester(String url, JSONObject body, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }
}
