/*
 * Adds the stored headers to each outgoing request, skipping any name the request already carries,
 * so headers set on the request itself take precedence. Map values must be Strings for the cast.
 */
package com.velrivio.http;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

class HeaderInterceptor implements HttpRequestInterceptor {
    final HttpHelper owner;
    private final Map headers;

    HeaderInterceptor(HttpHelper owner, Map headers) {
        this.owner = owner;
        this.headers = headers;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
        Set<String> keySet = headers.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (!request.containsHeader(key))
                request.addHeader(key, (String) headers.get(key));
        }
    }
}
