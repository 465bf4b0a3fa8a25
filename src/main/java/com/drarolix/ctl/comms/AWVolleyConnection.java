package com.drarolix.ctl.comms;

import androidx.annotation.Keep;

import app.client.comms.callbacks.ErrorListener;
import app.client.comms.callbacks.ReplyListener;

import c.a.a.u;
import c.b.c.i;
import c.b.c.k;
import c.b.c.m;
import c.b.c.n;
import c.b.c.o;
import c.b.c.v.e_2;
import c.b.c.v.g;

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
			c.b.c.v.b_2 network = new c.b.c.v.b_2(new e_2());

			// Volley handling the thread pool.
			requestQueue = new n(new g(), network);

			// Stop any running dispatchers, then start the cache dispatcher and the network dispatchers.
			c.b.c.c_2 cacheDispatcher = requestQueue.i;
			if (cacheDispatcher != null) {
				cacheDispatcher.g = true;
				cacheDispatcher.interrupt();
			}
			// Every slot of requestQueue.h is refilled below, so the array length fixes how many
			// dispatchers run.
			for (i dispatcher : requestQueue.h) {
				if (dispatcher != null) {
					dispatcher.f = true;
					dispatcher.interrupt();
				}
			}
			(requestQueue.i = new c.b.c.c_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g)).start();
			for (int index = 0; index < requestQueue.h.length; index++) {
				i dispatcher = new i(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
				requestQueue.h[index] = dispatcher;
				dispatcher.start();
			}
		}
		// errorCode stays AW_ERROR_PENDING until something else assigns it.
		errorCode = AW_ERROR_PENDING;
		this.url = url;
	}

	// Get error code from the connection (once finished).
	@Keep
	public int getError() {
		return b.g.b.g.e(errorCode);
	}

	// Send the request.
	@Keep
	public boolean request(String url, String type, byte[] data, String filename) {
		boolean ret = true;
		// Any type other than exactly "POST" becomes GET: 1 ^ (1 ^ 0) = 0. A null type throws.
		int tmp = AW_POST;
		if (!type.equals("POST")) {
			tmp ^= AW_POST ^ AW_GET;
		}

		// Callback class
		o.b_2<byte[]> response = new ReplyListener(this, filename);

		// Error messages callback class
		o.a_2 errorListener = new ErrorListener(this);

		// Request handling.
		// Volley handle the thread pool.
		m<byte[]> byteRequest = new ByteRequest(this.url, tmp, url, data, response, errorListener);
		// Request queued: it returns almost instantly
		pending=true;
		// pending is set before queueing, so a fast reply that clears it cannot be overwritten
		// afterwards.
		n queue = requestQueue;
		byteRequest.i = queue;
		synchronized (queue.b) {
			queue.b.add(byteRequest);
		}
		// queue.a is incremented only after the request is added to queue.b, so each request takes
		// the next value.
		byteRequest.h = queue.a.incrementAndGet();
		byteRequest.a("add-to-queue");
		queue.a(byteRequest, 0);
		// Cacheable requests go through the cache queue, the others straight to the network queue.
		if (!byteRequest.j) {
			queue.d.add(byteRequest);
		} else {
			queue.c.add(byteRequest);
		}
		// Always true; queueing itself reports no failure here.
		return ret;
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

	public static final class ByteRequest extends m<byte[]> {

		/**
		 * uaNameArg receives the connection's constructor string, which h() sends as the
		 * User-agent header; url is the request target.
		 */
		public ByteRequest(String uaNameArg, int type, String url, byte[] data, o.b_2<byte[]> b_2Arg, o.a_2 listener) {
			super(type, url, listener);

			// Save the callbacks
			listener2 = b_2Arg;
			dataBA = data;
			uaName = uaNameArg;
		}

		@Override
		public void c(byte[] response) {
			// With no listener the reply is dropped and pending stays true. Any listener other
			// than a ReplyListener throws ClassCastException.
			if (listener2 != null) {
				ReplyListener replyListener = (ReplyListener) listener2;
				AWVolleyConnection connection = replyListener.connection;
				String filename = replyListener.filename;
				// Also store the reply in the requested file
				if (filename != null) {
					File file = new File(filename);
					// An existing file is overwritten. A write failure is only printed; the reply
					// is still stored and pending cleared.
					try (FileOutputStream outputStream = new FileOutputStream(file)) {
						outputStream.write(response);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// replyData is stored before pending is cleared, so a caller that sees pending
				// false finds the data.
				connection.replyData = response;

				// The request is finished
				connection.pending=false;
			}
		}

		// Wrap the raw response bytes together with the cache metadata from the headers.
		@Override
		public o<byte[]> n(k response) {
			// Stays null when headers are missing or the response is no-cache or no-store.
			c.b.c.b_2.a_2 entry2 = null;
			{
				byte[] data = response.b;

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
				Map<String, String> headers = response.c;
				if (headers != null) {
					serverDate = 0;
					String headerValue = headers.get("Date");
					if (headerValue != null) {
						serverDate = u.R(headerValue);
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
								return new o<>(data, entry2);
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
						serverExpires = u.R(headerValue);
					}

					lastModified = 0;
					headerValue = headers.get("Last-Modified");
					if (headerValue != null) {
						lastModified = u.R(headerValue);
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
					entry2 = new c.b.c.b_2.a_2();
					entry2.a = response.b;
					entry2.b = serverEtag;
					entry2.e = softExpire;
					entry2.d = finalExpire;
					entry2.c = lastModified;
					entry2.f = headers;
					entry2.g = response.d;
				}

			}

			return new o<>(response.b, entry2);
		}

		@Override
		public byte[] f() {
			return dataBA;
		}

		@Override
		public Map<String, String> h() {
			Map<String, String> headers = new HashMap<String, String>();

			// Add User-Agent Header here
			if (uaName != null) {
				headers.put("User-agent", uaName);
			}
			return headers;
		}

		public byte[] dataBA;
		public final o.b_2<byte[]> listener2;
		public String uaName;
	}

	public int errorCode=0;
	public String errorMessage=null;
	public byte[] replyData=null;
	public String url;
	public boolean pending=false;

	private static final int AW_ERROR_PENDING = 1;

	private static final int AW_GET = 0;
	private static final int AW_POST = 1;

	public static n requestQueue = null;

}
