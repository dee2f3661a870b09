/*
 * Feedback save reply that adds no fields and relies on ResultBase alone.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class FeedBackResultInfo extends ResultBase {

//	http://localhost:8080/financial-web-app/feedback/saveFeedBack.do/
	
	//保存意见反馈返回
	//保存成功
}
