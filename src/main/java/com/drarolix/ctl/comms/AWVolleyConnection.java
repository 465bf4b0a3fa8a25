package com.drarolix.ctl.comms;

import androidx.annotation.Keep;

import app.client.comms.callbacks.ErrorListener;
import app.client.comms.callbacks.ReplyListener;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * All instances share the static requestQueue; each instance keeps its own request state, which
 * callers poll through isAlive, getError and getReplyData.
 */
public final class AWVolleyConnection {

	@Keep
	public AWVolleyConnection(String url) {
		this.url = null;
		// Create a new request queue ONCE
		if (requestQueue == null) {
			BasicNetwork network = new BasicNetwork(new HurlStack());

			// Volley handling the thread pool.
			requestQueue = new RequestQueue(new NoCache(), network);

			// Stop any running dispatchers, then start the cache dispatcher and the network dispatchers.
			requestQueue.start();
		}
		// errorCode stays AW_ERROR_PENDING until something else assigns it.
		errorCode = AW_ERROR_PENDING;
		this.url = url;
	}

	// Get error code from the connection (once finished).
	@Keep
	public int getError() {
		return ErrorCodes.ordinal(errorCode);
	}

	// Send the request.
	@Keep
	public boolean request(String url, String type, byte[] data, String filename) {
		// Any type other than exactly "POST" becomes GET. A null type throws.
		int method = AW_POST;
		if (!type.equals("POST")) {
			method = AW_GET;
		}

		// Callback class
		Response.Listener<byte[]> replyListener = new ReplyListener(this, filename);

		// Error messages callback class
		Response.ErrorListener errorListener = new ErrorListener(this);

		// Request handling.
		// Volley handle the thread pool.
		Request<byte[]> byteRequest = new ByteRequest(this.url, method, url, data, replyListener, errorListener);
		// Request queued: it returns almost instantly
		pending=true;
		// pending is set before queueing, so a fast reply that clears it cannot be overwritten
		// afterwards.
		// Cacheable requests go through the cache queue, the others straight to the network queue.
		requestQueue.add(byteRequest);
		// Always true; queueing itself reports no failure here.
		return true;
	}

	@Keep
	public String getErrorString() {
		return errorMessage;
	}

	@Keep
	public byte[] getReplyData() {
		return replyData;
	}

	@Keep
	public boolean isAlive() {
		return pending;
	}

	public static final class ByteRequest extends Request<byte[]> {

		/**
		 * uaNameArg receives the connection's constructor string, which getHeaders() sends as the
		 * User-agent header; url is the request target.
		 */
		public ByteRequest(String uaNameArg, int type, String url, byte[] data, Response.Listener<byte[]> replyListener, Response.ErrorListener errorListener) {
			super(type, url, errorListener);

			// Save the callbacks
			this.replyListener = replyListener;
			dataBA = data;
			uaName = uaNameArg;
		}

		@Override
		public void deliverResponse(byte[] response) {
			// With no listener the reply is dropped and pending stays true. Any listener other
			// than a ReplyListener throws ClassCastException.
			if (this.replyListener != null) {
				ReplyListener replyListener = (ReplyListener) this.replyListener;
				AWVolleyConnection connection = replyListener.connection;
				String filename = replyListener.filename;
				// Also store the reply in the requested file
				if (filename != null) {
					File file = new File(filename);
					// An existing file is overwritten. A write failure is reported as the request's
					// error; the reply is still stored and pending cleared.
					try (FileOutputStream outputStream = new FileOutputStream(file)) {
						outputStream.write(response);
					} catch (IOException e) {
						e.printStackTrace();
						deliverError(new VolleyError(e));
					}
				}
				// replyData is stored before the volatile pending is cleared, so a caller on any
				// thread that sees pending false finds the data.
				connection.replyData = response;

				// The request is finished
				connection.pending=false;
			}
		}

		// Wrap the raw response bytes together with the cache metadata from the headers.
		@Override
		public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
			// Stays null when headers are missing or the response is no-cache or no-store.
			Cache.Entry entry = null;
			{
				byte[] data = response.data;

				// Extract cache metadata from the response.
				long softExpire = 0;
				long finalExpire = 0;
				long nowMS = System.currentTimeMillis();
				long serverDate = 0;
				long maxAge = 0;
				long staleWhileRevalidate = 0;
				long lastModified = 0;
				long serverExpires = 0;
				String serverEtag = null;
				boolean hasCacheControl = false;
				boolean mustRevalidate = false;

				// Parse the response headers
				Map<String, String> headers = response.headers;
				if (headers != null) {
					serverDate = 0;
					String headerValue = headers.get("Date");
					if (headerValue != null) {
						serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
					}

					maxAge = 0;
					staleWhileRevalidate = 0;
					headerValue = headers.get("Cache-Control");
					if (headerValue != null) {
						hasCacheControl = true;
						String[] tokens = headerValue.split(",", 0);
						for (int i = 0; i < tokens.length; i++) {
							String token = tokens[i].trim();
							if (token.equals("no-cache") || token.equals("no-store")) {
								return Response.success(data, entry);
							} else if (token.startsWith("max-age=")) {
								try {
									// A malformed value leaves maxAge at 0, which makes the entry
									// expire immediately.
									maxAge = Long.parseLong(token.substring(8));
								} catch (Exception ignored) {
								}
							} else if (token.startsWith("stale-while-revalidate=")) {
								try {
									staleWhileRevalidate = Long.parseLong(token.substring(23));
								} catch (Exception ignored) {
								}
							} else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
								mustRevalidate = true;
							}
						}
					}

					serverExpires = 0;
					headerValue = headers.get("Expires");
					if (headerValue != null) {
						serverExpires = HttpHeaderParser.parseDateAsEpoch(headerValue);
					}

					lastModified = 0;
					headerValue = headers.get("Last-Modified");
					if (headerValue != null) {
						lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
					}

					serverEtag = headers.get("ETag");
				}

				// Handle cache-control
				if (hasCacheControl) {
					// Seconds become milliseconds: max-age=60 and stale-while-revalidate=30 give
					// now+60000 and now+90000; must-revalidate drops the extra 30000.
					softExpire = nowMS + maxAge * 1000;
					finalExpire =
					   mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
				} else if (serverDate > 0 && serverExpires >= serverDate) {
					// Default semantic for Expire header in HTTP specification
					softExpire = nowMS + (serverExpires - serverDate);
					// Only the Expires minus Date offset is used, added to the local clock: Date
					// 10:00 with Expires 10:05 gives now+300000.
					finalExpire = softExpire;
				}

				if (headers != null) {
					entry = new Cache.Entry();
					entry.data = response.data;
					entry.etag = serverEtag;
					entry.softTtl = softExpire;
					entry.ttl = finalExpire;
					entry.lastModified = lastModified;
					entry.responseHeaders = headers;
					entry.allResponseHeaders = response.allHeaders;
				}

			}

			return Response.success(response.data, entry);
		}

		@Override
		public byte[] getBody() {
			return dataBA;
		}

		@Override
		public Map<String, String> getHeaders() {
			Map<String, String> headers = new HashMap<String, String>();

			// Add User-Agent Header here
			if (uaName != null) {
				headers.put("User-agent", uaName);
			}
			return headers;
		}

		public byte[] dataBA;
		public final Response.Listener<byte[]> replyListener;
		public String uaName;
	}

	public int errorCode=0;
	public String errorMessage=null;
	public byte[] replyData=null;
	public String url;
	public volatile boolean pending=false;

	private static final int AW_ERROR_PENDING = 1;

	private static final int AW_GET = 0;
	private static final int AW_POST = 1;

	public static RequestQueue requestQueue = null;

}
