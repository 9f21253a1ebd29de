/*
 * Wraps a string as a plain-text request body, for use as one part of a multipart request.
 */
package com.rs.jxfactor.network;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MultipartHelper {
    private static final MediaType TEXT = MediaType.parse("text/plain");

    public static RequestBody createPartFromString(String value) {
        return RequestBody.create(TEXT, value);
    }
}
