package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class CheckAccountResultInfo extends ResultBase {

	/**
	 * Stays -1 when the reply has no error key.
	 */
	public int error = -1; // 错误实体参数 0成功  -1成功  -2成功 3转账失败 4银行卡重复  5短消息发送失败  6事务操作失败  10该手机号下还有冻结投标金额不能申请转账
	public String msg; // 响应消息
}
