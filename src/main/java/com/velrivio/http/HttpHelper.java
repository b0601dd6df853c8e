/*
 * Sends a GET or POST with Apache HttpClient and passes the result to the one ResponseHandler
 * given at construction. doRequest builds a new client per call and adds credentials and extra
 * headers, and executeRequest runs the request on the calling thread. Any exception becomes a
 * synthetic 500 response sent to the same handler, so callers learn of failures only through that
 * handler.
 */
package com.velrivio.http;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.ProtocolVersion;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;

public class HttpHelper {
    private static final String TAG = HttpHelper.class.getSimpleName();
    private final ResponseHandler responseHandler;

    public HttpHelper(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    /**
     * Returns a HandlerResponseHandler built on the given Android Handler, for use as the
     * constructor argument.
     */
    public static ResponseHandler createResponseHandler(Handler handler) {
        return new HandlerResponseHandler(handler);
    }

    private void doRequest(String contentType, String url, String username, String password,
            Map headers, Map params, int method) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Credentials are set only when both values are non-null, and they apply to any host and
        // realm.
        if (username != null && password != null) {
            httpClient.getCredentialsProvider().setCredentials(
                    AuthScope.ANY,
                    new UsernamePasswordCredentials(username, password));
        }

        Map allHeaders = new HashMap();
        if (headers != null && headers.size() > 0)
            allHeaders.putAll(headers);

        // Put after the caller's headers, so for a POST this Content-Type replaces one given in
        // headers.
        if (method == 1)
            allHeaders.put("Content-Type", contentType);
        // With no headers at all, no interceptor is added.
        if (allHeaders.size() > 0) {
            httpClient.addRequestInterceptor(new HeaderInterceptor(this, allHeaders));
        }

        if (method == 1) {
            Iterator itParams;
            HttpPost request = new HttpPost(url);
            List formParams = null;
            // Each param becomes a form field whose value must be a String; with null or empty
            // params the POST has no body.
            if (params != null && params.size() > 0) {
                formParams = new ArrayList();
                itParams = params.keySet().iterator();
                while (itParams.hasNext()) {
                    String key = (String) itParams.next();
                    formParams.add(new BasicNameValuePair(key, (String) params.get(key)));
                }
            }
            if (formParams != null)
                try {
                    // Form-encoded as UTF-8 in the map's iteration order, so {a=1, b=x y} gives
                    // a=1&b=x+y.
                    request.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                }
            executeRequest(httpClient, request);
        } else if (method == 2) {
            executeRequest(httpClient, new HttpGet(url));
        }
    }

    private void executeRequest(HttpClient client, HttpRequestBase request) {
        // Built before the call so that every failure is reported the same way: status 500 under
        // protocol name HTTP_ERROR 1.1.
        final BasicHttpResponse errorResp = new BasicHttpResponse(new ProtocolVersion(
                "HTTP_ERROR", 1, 1), 500, "ERROR");
        try {
            // Blocks until the handler has processed the response.
            client.execute(request, responseHandler);
        } catch (Exception e) {
            // The exception message becomes the reason phrase; an exception thrown by the handler
            // during a successful call also lands here, so the handler then gets this error
            // response as well.
            errorResp.setReasonPhrase(e.getMessage());
            try {
                // Errors from handling the error response are dropped.
                responseHandler.handleResponse(errorResp);
            } catch (Exception ev) {
            }
        }
    }

    public void post(String contentType, String url, String username, String password,
            Map headers, Map params) {
        doRequest(contentType, url, username, password, headers, params, 1);
    }

    public void get(String url, String username, String password, Map headers) {
        doRequest(null, url, username, password, headers, null, 2);
    }
}
