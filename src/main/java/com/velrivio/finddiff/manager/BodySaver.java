package com.velrivio.finddiff.manager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * Copies the body of a 200 response into a stream, reporting the bytes copied; any other status
 * copies nothing. ok tells which happened.
 */
class BodySaver implements ResponseHandler {
	private final OutputStream out;
	boolean ok;

	BodySaver(OutputStream out) {
		this.out = out;
	}

	void onProgress(int current, int total) {
	}

	@Override
	public Object handleResponse(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		if (response.getStatusLine().getStatusCode() != 200 || entity == null) {
			return null;
		}
		int total = (int) entity.getContentLength();
		InputStream in = entity.getContent();
		try {
			byte[] buffer = new byte[8192];
			int current = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				current += n;
				onProgress(current, total);
			}
		} finally {
			in.close();
		}
		ok = true;
		return null;
	}
}
