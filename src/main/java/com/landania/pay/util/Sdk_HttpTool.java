/*
 * Sends a form-encoded POST on a worker thread and reports at most one result, a success body or a
 * failure, to the listener. A second watchdog thread reports a timeout failure if nothing has been
 * reported after about sixty one-second sleeps. The two threads share the static outTimeFlag, and
 * claimReport is the synchronized test-and-set that either side must win before calling the
 * listener. doPost resets the flag to false at its start.
 */
package com.landania.pay.util;

import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.landania.pay.listener.Sdk_ResponseListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

public class Sdk_HttpTool {
	
	/**
	 * False means no result has been reported yet; once it is true, nothing else reports for this
	 * request, and the watchdog stops.
	 */
	private static volatile boolean outTimeFlag = false;
	
	/**
	 * A test-and-set under the class lock. The first caller gets true and sets the flag, and every
	 * later caller gets false, so the watchdog and the worker never both report.
	 */
	private static synchronized boolean claimReport() {
		if (outTimeFlag) {
			return false;
		}
		outTimeFlag = true;
		return true;
	}
	
	/**
	 * The listener is called from a worker thread, not the caller's thread. Whichever thread
	 * claims the flag first reports, and the other stays silent.
	 */
	public static void doPost(final String url, final NameValuePair[] parametersBody,final Sdk_ResponseListener sdk_ResponseListener){
		outTimeFlag = false;
		StringBuffer params = new StringBuffer();
		// The name:value lines built here are only logged. An empty array logs nothing, and a null
		// array throws at length before either thread starts.
		for (int i = 0; i < parametersBody.length; i++) {
			params.append(parametersBody[i].getName() + ":" + parametersBody[i].getValue()
					+ "\n");
		}
		// 超时监视线程：60秒内未完成则回调失败
		new Thread(new Runnable(){
			public void run(){
				// Sleeps one second per pass and stops early once the flag is set. It tries to
				// report only on the last pass, i == 59, roughly 60 seconds in, and then uses an
				// empty error code. An interrupt is printed and the loop goes on.
				for(int i=0;i<60;i++){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					Tool.showLog("outTimeFlag"+i);
					if (outTimeFlag){
						break;
					}else{
						if (i == 59 && claimReport()){
							Tool.showLog("outTimeFlag"+i);
							sdk_ResponseListener.onFail("", "网络连接超时，请检查网络");
	 						Tool.showLog("outTimeFlag"+i+"网络连接超时，请检查网络");
						}
					}
				}
			}

		}).start();
			
			Tool.showLog("parametersBody:" + params.toString());
			Tool.showLog("url:" + url);

			new Thread(new Runnable() {

				@Override
				public void run() {
					String response = "fail";
					HttpClient client = new HttpClient();
					PostMethod postMethod = new PostMethod(HttpConnectionHelper.serverUrl(url));
					client.getParams().setParameter("http.socket.timeout",
							30000);
					client.getHttpConnectionManager().getParams()
							.setConnectionTimeout(30000);
					client.getHttpConnectionManager().getParams()
							.setSoTimeout(60000);
					postMethod.setRequestBody(parametersBody);
					postMethod.setRequestHeader("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					postMethod
							.setRequestHeader(
									"User-Agent",
									"Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.63");
					try {
						int status = client.executeMethod(postMethod);
						// 已超时则不再回调
						if (!outTimeFlag) {
							if (status == HttpStatus.SC_OK) {

								
									InputStream inputStream = postMethod
											.getResponseBodyAsStream();
									BufferedReader br = new BufferedReader(
											new InputStreamReader(inputStream));
									StringBuffer stringBuffer = new StringBuffer();
									String line = "";
									// readLine drops line terminators, so a body made of the lines
									// "a" and "b" becomes "ab". InputStreamReader without a
									// charset decodes with the platform default.
									while ((line = br.readLine()) != null) {
										stringBuffer.append(line);
									}

									response = stringBuffer.toString();
									Tool.showLog(response);
									if (claimReport()) {
										sdk_ResponseListener.onSuccess(response);
									}
								
							} else {
								Tool.showLog("取branchlist错误：" + response+"错误代码"+ status);
								if (claimReport()) {
									sdk_ResponseListener.onFail(status+"", "网络连接失败，请检查网络");
								}
								
								outTimeFlag = true;
							}
						}
					} catch (ConnectTimeoutException connectTimeoutException) {
						// ConnectTimeoutException is a subclass of IOException, so it has to be
						// caught before the general IOException handler below.
						Tool.showLog("connectTimeoutException");
						if (claimReport()){
							sdk_ResponseListener.onFail("connectTimeoutException", "网络连接超时，请检查网络");
						}
							
					} catch (IOException ioException) {
						if (claimReport()){
							Tool.showLog("ioException");
							sdk_ResponseListener.onFail("ioException", "服务器信息读取超时");
						}
					} finally {
						// Runs on every path. The HttpClient is created per call, so its
						// connection is released and all idle connections are closed right away.
						postMethod.releaseConnection();
						client.getHttpConnectionManager().closeIdleConnections(0);
					}
				}
			}).start();
			
		}
	
}
