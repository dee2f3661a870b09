package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * Declares no fields. Replies are plain message text: ok or 订单撤销操作成功 mean the cancel went through,
 * and the other listed messages give the reason it was refused.
 */
public class CancelApplyDebtDaoResultInfo extends ResultBase {
	
	
	// 意派接口返回参数
//	orderNo don't exist! //没有查到投资单
	
	//-----------签名不对--------------
//	orderNo have no changed records //没有债权转让
//	orderNo:Z201610131928
//	orderNo:Z20161006171243
	
	//-----------转让出错--------------
//	orderNo state can't debt //投资记录不在可转让中
//	orderNo:Z20161008100418
//	calculate error //计算参加转让的债权出错
//	orderNo:Z2016092822100
//	debt have exist! //该笔订单债权已转让过
//	orderNo:Z20161013134940
//	ok //撤销成功
//	orderNo:Z20161013134940
	
	//-------------stableservlet接口--------------
//	订单撤销操作成功
//	订单撤销操作失败
//	历史投资记录不支持撤销该转让!
//	投资订单不存在:z20161018121552
//	该笔投资已转让，不能撤回投资
//	该笔投资已转让隐藏
//	该笔投资未转让不需要隐藏
//	该笔债权转让记录不存在z20161018121552
//	该笔债权处于冻结状态，稍后再试:Z20161013134940

	
}
