/*
 * Sends blocking form POSTs and plain GETs with HttpURLConnection, each with 30-second connect and
 * read timeouts. The group methods fill an ordered form map and pass it to postForm. postForm adds
 * the app secret, URL-encodes the pairs as UTF-8, writes them with a fixed length and hands the
 * connection to readBody. readBody returns the body as UTF-8 text only for 2xx codes. Connections
 * are closed in finally blocks, and an IOException is printed and becomes null.
 */
package com.elrivia.windflower_doctor.myuser.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Blocking HTTP calls of the patient-group screens and record charts, run from AsyncTasks. Each
 * returns the reply body, or null when the server could not be reached or refused the request.
 */
public class GroupApi {

	/**
	 * Sent as the "appsecret" field of every POST.
	 */
	private static final String APP_SECRET = "YOUR_APP_SECRET";
	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 30000;

	public static String httpGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("GET");
			return readBody(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Creates a group with this name for the doctor named in the url.
	 */
	public static String createGroup(String groupName, String url) {
		// LinkedHashMap keeps the fields in insertion order in the body.
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("groupName", groupName);
		return postForm(url, form);
	}

	public static String renameGroup(String groupName, String groupId, String url) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("groupId", groupId);
		form.put("groupName", groupName);
		return postForm(url, form);
	}

	public static String deleteGroup(String groupId, String url) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("groupId", groupId);
		return postForm(url, form);
	}

	/**
	 * Moves the patients to the group; the ids go comma-separated in "userIds".
	 */
	public static String changeGroup(String[] userIds, String groupId, String url) {
		// Joins the ids with commas: {"a","b","c"} gives "a,b,c", and an empty array gives "".
		StringBuilder ids = new StringBuilder();
		for (String userId : userIds) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(userId);
		}
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("userIds", ids.toString());
		form.put("groupId", groupId);
		return postForm(url, form);
	}

	private static String postForm(String url, Map<String, String> form) {
		// Adds to the caller's map, after the fields already in it.
		form.put("appsecret", APP_SECRET);
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : form.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// A null value is sent as empty. For example, groupName "A B" is written as
				// groupName=A+B.
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
			byte[] bytes = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// The byte count is taken before the connection opens, because a fixed-length body
			// must be exactly this many bytes.
			conn.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			return readBody(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String readBody(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// The body of a non-2xx reply is never read; the caller only sees null.
		if (code < 200 || code >= 300) {
			return null;
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// Decoding all collected bytes at once keeps multi-byte UTF-8 characters from
			// splitting across buffer reads.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
