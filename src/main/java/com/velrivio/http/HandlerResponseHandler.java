package com.velrivio.http;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Hands each response to a Handler as a Message: what is the status code, obj the body text (the
 * reason phrase when there is no body).
 */
class HandlerResponseHandler implements ResponseHandler {
    private final Handler handler;

    HandlerResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Object handleResponse(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        String body = entity != null ? EntityUtils.toString(entity, "UTF-8")
                : response.getStatusLine().getReasonPhrase();
        Message msg = handler.obtainMessage(response.getStatusLine().getStatusCode(), body);
        handler.sendMessage(msg);
        return body;
    }
}
