/*
 * Sends the app's HTTP requests with HttpURLConnection and saves downloads to files. request2 adds
 * a statistics entry to the caller's params. requestByte2 then builds url?key=value&..., applies
 * serverUrl, POSTs the body and reads the reply into bytes. With a listener, the body or an error
 * message also goes to onRequestHttpResult with a RESULT_CODE_* value. mCurrentSession is static
 * state shared by every caller: replies from four login and verification endpoints set it from
 * Set-Cookie, and later requestByte2 calls send it back as the Cookie header. downFile does a GET
 * and streams the body to savePath/fileName.
 */
package com.jalrodex.financial.client.net;

import static com.jalrodex.financial.client.listener.RequestResultListener.RESULT_CODE_NET_OTHER_ERROR;
import static com.jalrodex.financial.client.listener.RequestResultListener.RESULT_CODE_OK;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.dao.StatisticsJsonDao;
import com.jalrodex.financial.client.util.IConstants;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

import org.apache.commons.httpclient.Cookie;

/**
 * Description：网络连接辅助类<br/>
 */
public class HttpConnectionHelper {

	/**
	 * Each timeout is 60,000 ms, so a stalled server can hold a request for up to a minute to
	 * connect, plus up to a minute for each read that gets no data.
	 */
	private static final int CONNECT_TIMEOUT = 60 * 1000; // 设置连接超时：ms
	private static final int READ_TIMEOUT = 60 * 1000; // 设置读取数据超时：ms
	private static final String UTF8_ENCODER = "utf-8";
	private static final int BUFFER_SIZE = 1024;
	private static final String TAG = "HttpConnectionHelper";
	/**
	 * Holds only the name=value part of the last Set-Cookie header from the session endpoints. It
	 * stays null until one of them sends that header, and no Cookie header is sent until then.
	 */
	public static String mCurrentSession;

	public static Cookie appCookie;
	private static Proxy mProxy = null;

	/**
	 * Called by requestByte2 and downFile on the calling thread, before those methods return. On
	 * RESULT_CODE_OK, resultData is the body text, or an empty string for a download. Otherwise it
	 * is a Chinese error message with RESULT_CODE_NET_OTHER_ERROR.
	 */
	public interface HttpConnectionHelperListener {
		/**
		 *
		 * @param actionId
		 *            标识命令ID
		 * @param resultData
		 *            返回结果
		 * @param resultCode
		 *            返回结果码
		 * @param otherFlag
		 *            其他意义标识, 用于区分相同命令不同的请求
		 */
		public void onRequestHttpResult(int actionId, String resultData, int resultCode, int otherFlag);

	}


	// 检查是否使用代理
	private static void detectProxy() {
		ConnectivityManager connMgr = (ConnectivityManager) JalroDexApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connMgr.getActiveNetworkInfo();
		if (ni != null && ni.isAvailable()
				&& (ni.getType() == ConnectivityManager.TYPE_MOBILE)) {
			String proxyHost = android.net.Proxy.getDefaultHost();
			int port = android.net.Proxy.getDefaultPort();
			if (proxyHost != null) {
				InetSocketAddress sa = new InetSocketAddress(proxyHost, port);
				mProxy = new Proxy(Proxy.Type.HTTP, sa);
			}
		}
	}


	private static final boolean mIsAddStatistics = true;

	/**
	 * The system property "jalrodex.server" (e.g. http://127.0.0.1:8080), when set, replaces the
	 * scheme and host of every URL the app requests; unset, URLs stay as written.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("jalrodex.server");
		return server == null ? url : url.replaceFirst("^[A-Za-z]+://[^/]+", server);
	}

	/**
	 * Synchronous form: with no listener, failures show only as a null return.
	 */
	public static String request2(String url, String body, Map<String,String> params) {

		// The start time is stored under the key "time" before the request is sent.
		PersistTool.saveLong("time", System.currentTimeMillis());
		CMLog.e(TAG, "request 1");
		if (mIsAddStatistics) {
			if (params != null) {
				// This writes into the caller's map, so the map must be mutable, and any entry the
				// caller named statistics is overwritten.
				params.put("statistics", StatisticsJsonDao.getInstance().getStatisticsJsonString());
			}
		}
		// actionId and otherFlag are -1 because no listener will receive them.
		byte[] result = requestByte2(url, body, params, null, -1, -1);

		String res = null;
		CMLog.e(TAG, "request 2");
		if (result != null) {
			try {
				// Decodes the reply as UTF-8. The result is null when requestByte2 returned null:
				// on 404, on 500, on an IOException, or when reading the stream failed.
				res = new String(result, UTF8_ENCODER);

				CMLog.e(TAG, "res" + res);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			CMLog.e(TAG, "byte[] result is null");
		}
		return res;
	}
	
	/**
	 * Passes listener, actionId and otherFlag through, so the listener hears of success and
	 * failure alike. The returned string is the same text the listener got. This overload does not
	 * store the start time.
	 */
	public static String request2(String url, String body, Map<String,String> params,HttpConnectionHelperListener listener, int actionId,
			int otherFlag) {

		if (mIsAddStatistics) {
			if (params!=null) {
				params.put("statistics", StatisticsJsonDao.getInstance().getStatisticsJsonString());
			}
		}
		byte[] result = requestByte2(url, body, params, listener, actionId, otherFlag);

		String res = null;
		CMLog.e(TAG, "request 2");
		if (result != null) {
			try {
				res = new String(result, UTF8_ENCODER);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			CMLog.e(TAG, "byte[] result is null");
		}
		return res;
	}

	/**
	 * The reply goes to listener (null for a synchronous request) once, under this request's own
	 * actionId and otherFlag.
	 */
	private static byte[] requestByte2(String url, String body, Map<String,String> params,
			HttpConnectionHelperListener mListener, int actionId, int otherFlag) {
		
		// Params go into the query string, not the body, in the map's iteration order. With null
		// or empty params the URL still ends in a bare "?".
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (String key : params.keySet()) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(key + "=" + params.get(key));
			}
		}
		HttpURLConnection conn = null;
		OutputStream outStrem = null;
		InputStream is = null;
		byte[] data = null;
		try {
			String StringUrl = url + "?" + sb.toString();
			CMLog.d("HttpConnectionHelper", "absoluteUrl=" + StringUrl);
			CMLog.d("mCurrentSession", "" + (mCurrentSession != null));
			// serverUrl runs after the query is built, so an override changes only the scheme and
			// host.
			URL url1 = new URL(serverUrl(StringUrl));
			conn = (HttpURLConnection) url1.openConnection();
			conn.setRequestProperty("content-type", "application/json; charset=utf-8");
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setRequestProperty("requestSource", "android_client");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty(
					"User-Agent",
					"Mozilla/5.0 (Windows NT 6.1) AppleWebKit/536.3 (KHTML, like Gecko) Chrome/19.0.1068.1 Safari/536.3");
			if (mCurrentSession != null) {
				conn.setRequestProperty("Cookie", mCurrentSession);
			}
			// getOutputStream opens the connection with the headers set above, so every request
			// header must be set before this line. A null body still sends the POST, with an empty
			// body.
			outStrem = conn.getOutputStream();

			if(body != null) {
				outStrem.write(body.getBytes(UTF8_ENCODER));
			}
			outStrem.flush();
			// getResponseCode completes the request and reads the status line. The headers read
			// below come from this reply.
			int responseCode = conn.getResponseCode();
			CMLog.d("HttpConnectionHelper", "响应返回码responseCode=" + responseCode);

			// 登录及验证码接口返回的会话 Cookie 需保存下来供后续请求使用
			if ("https://api.lending.example/user/login/loginByPhone.json".equals(url)
					|| "https://api.lending.example/user/login/app_Auto_login.json".equals(url)
					|| "https://api.lender.example/check/phoneVerificationCode.json".equals(url)
					|| "https://api.lender.example/check/appFindPasswordPhoneVerificationCode.json".equals(url)) {
				// The check uses the url argument, not the rewritten address, so it still matches
				// when a server override is set. Example: "id=abc; Path=/" is stored as "id=abc",
				// and a header without ";" is stored whole.
				String setCookie = conn.getHeaderField("Set-Cookie");
				if (setCookie != null) {
					int end = setCookie.indexOf(";");
					String sessionId = end >= 0 ? setCookie.substring(0, end) : setCookie;
					CMLog.d("HttpConnectionHelper", "sessionId received");
					if (sessionId != null) {
						mCurrentSession = sessionId;
					}
				}
			}

			
			// 500 and 404 end here with a message and null. Any other code reaches getInputStream:
			// for 400 and above it throws an IOException, which the catch below handles, and for
			// the rest the body is read as on success.
			if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
				CMLog.e(TAG, "absoluteUrl=" + StringUrl);
				if (mListener != null) {
					mListener.onRequestHttpResult(actionId, "服务器地址错误！", RESULT_CODE_NET_OTHER_ERROR, otherFlag);
				}
				return null;
			} else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
				CMLog.e(TAG, "absoluteUrl=" + StringUrl);
				if (mListener != null) {
					mListener.onRequestHttpResult(actionId, "服务器连接错误！", RESULT_CODE_NET_OTHER_ERROR, otherFlag);
				}
				return null;
			} else if (responseCode != HttpURLConnection.HTTP_OK) {
				CMLog.d("HttpConnectionHelper", "服务器连接成功");
			}

			is = conn.getInputStream();
			// readStream closes the stream itself and returns null if a read fails, which sends
			// control to the error branch below.
			data = readStream(is);
			is.close();
			conn.disconnect();
			// The listener receives the body text as read. The 3DES decryption with
			// IConstants.PASS_KEY only feeds the log and is not passed on.
			if (data != null && mListener != null) {
				try {
					String result = new String(data, UTF8_ENCODER);
					CMLog.e("URL:", StringUrl);
					Encrypt.decrypt3DES(result,
							IConstants.PASS_KEY);
					CMLog.e("result:", Encrypt.decrypt3DES(result,
							IConstants.PASS_KEY));
					mListener.onRequestHttpResult(actionId, result, RESULT_CODE_OK, otherFlag);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				// This branch is also reached when the listener is null but data is present; the
				// data is then still returned to the caller.
				CMLog.e(TAG, "byte[] result is null");
				if (mListener != null) {
					mListener.onRequestHttpResult(actionId, "网络未知错误", RESULT_CODE_NET_OTHER_ERROR, otherFlag);
				}
			}

		} catch (IOException e) {
			// Only IOException is caught here. That covers connect failures, timeouts and error
			// statuses from getInputStream. Runtime exceptions from the params map, the listener
			// or decryption propagate to the caller.
			e.printStackTrace();
			CMLog.e(TAG, "jalrodex error=" + e.toString());
			if (mListener != null) {
				mListener.onRequestHttpResult(actionId, "网络未知错误", RESULT_CODE_NET_OTHER_ERROR, otherFlag);
			}
			data = null;
		}

		return data;
	}

	/**
	 * Copies the stream into memory in 1024-byte chunks and closes it. If a read fails it returns
	 * null and drops the bytes already copied. Being static synchronized, it lets only one thread
	 * read a response at a time.
	 */
	private static synchronized byte[] readStream(InputStream is) {
		BufferedInputStream bis = new BufferedInputStream(is);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] tmp = new byte[BUFFER_SIZE];
		int num = -1;
		byte[] result = null;
		try {
			while ((num = bis.read(tmp)) != -1) {
				baos.write(tmp, 0, num);
			}
			baos.flush();
			result = baos.toByteArray();
			baos.close();
			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * GET download. The query is built from param as in requestByte2, but no Cookie or
	 * requestSource header is sent.
	 */
	public static void downFile(final String urlStr,String method, Map<String, String> param,
			String savePath, String fileName,
			HttpConnectionHelperListener mListener,int actionId, int otherFlag) {
		CMLog.d(TAG, "url=" + urlStr + "  savePath=" + savePath);
		StringBuilder sb = new StringBuilder();
		if (param != null) {
			for (String key : param.keySet()) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(key + "=" + param.get(key));
			}
		}

		String StringUrl = urlStr + "?" + sb.toString();
		URL url;
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			url = new URL(serverUrl(StringUrl));
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty(
					"User-Agent",
					"Mozilla/5.0 (Windows NT 6.1) AppleWebKit/536.3 (KHTML, like Gecko) Chrome/19.0.1068.1 Safari/536.3");
			conn.setInstanceFollowRedirects(false);// 不让系统自己处理重定向

			int responseCode = conn.getResponseCode();
			CMLog.d(TAG, "responseCode=" + responseCode);
			// Redirects are not followed. 301 and 302 are reported to the listener as an error,
			// and the location is only logged.
			if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
				String location = conn.getHeaderField("location");
				CMLog.d(TAG, "location=" + location);
				if (mListener != null) {
					mListener.onRequestHttpResult(actionId, "网络未知错误", RESULT_CODE_NET_OTHER_ERROR, otherFlag);
				}
				return;
			}
			// Codes other than 301, 302, 404 and 500 go on to getInputStream. For 400 and above it
			// throws, and the catch reports the error.
			if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
				if (mListener != null) {
					mListener.onRequestHttpResult(actionId, "服务器地址错误！", RESULT_CODE_NET_OTHER_ERROR, otherFlag);
				}
				return;
			} else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
				if (mListener != null) {
					mListener.onRequestHttpResult(actionId, "服务器连接错误！", RESULT_CODE_NET_OTHER_ERROR, otherFlag);
				}
				return;
			} else if (responseCode == HttpURLConnection.HTTP_OK) {
				CMLog.d(TAG, "服务器连接成功");
			}
			conn.connect();
			is = conn.getInputStream();
			// Creates or overwrites savePath/fileName. The directory must already exist, or
			// FileOutputStream throws and the listener gets the error. A failure during the copy
			// leaves a partial file behind.
			File resultFile = new File(savePath, fileName);
			fos = new FileOutputStream(resultFile);
			byte[] buff = new byte[1024];
			int len = -1;
			while ((len = is.read(buff)) != -1) {
				fos.write(buff, 0, len);
				fos.flush();
			}
			fos.close();
			is.close();
			conn.disconnect();
			if (mListener != null) {
				// On success resultData is an empty string; the saved file is the actual result.
				mListener.onRequestHttpResult(actionId, "", RESULT_CODE_OK, otherFlag);
			}else {
				CMLog.e(TAG, "mListener is null");
			}

		} catch (IOException e) {
			e.printStackTrace();
			CMLog.e(TAG, "jalrodex error=" + e.toString());
			if (mListener != null) {
				mListener.onRequestHttpResult(actionId, "网络未知错误", RESULT_CODE_NET_OTHER_ERROR, otherFlag);
			}
		} finally {
			// The finally block runs on every path, including the early returns for redirects and
			// errors, so the file, the stream and the connection are released each time.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	
}
