package com.jalrodex.financial.client.listener;

import com.jalrodex.financial.client.base.ResultBase;

import java.util.List;

public interface RequestResultListener {
	public static final int RESULT_CODE_OK = 1;//获取成功，1
	public static final int RESULT_CODE_NET_NO_CONNECTED_ERROR = 2;//请检查网络连接是否正常！
	public static final int RESULT_CODE_NET_CONNECT_SERVICE_ERROR = 3;//服务器或网络连接错误！
	public static final int RESULT_CODE_NET_TIMEOUT_ERROR = 4;//网络超时错误
	public static final int RESULT_CODE_NET_OTHER_ERROR = 5;//其他异常错误
	public static final int RESULT_CODE_REQUEST_PARAMS_ERROR = 100;//请求参数错误
	
	/**
	 * 获取返回结果数据
	 * 
	 * @param resultData
	 *            解析过后的结果
	 * @param resultCode
	 *            结果码
	 * @param otherFlag
	 *            其他意义, 用于区分相同命令不同的请求
	 * @param id
	 *            请求标识
	 */
	public void onResponseResult(List<ResultBase> resultData, int resultCode, int otherFlag,int id);
	
	
}
