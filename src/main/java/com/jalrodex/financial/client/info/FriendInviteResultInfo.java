package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class FriendInviteResultInfo extends ResultBase {
	
	//http://localhost:8080/financial-web-app/user/findFriendsInvite.do?userId=254012
	
	
	public String realName; // 姓名
	/**
	 * Status codes arrive as text, so compare with "2", not the int 2.
	 */
	public String friendsStatus; // 好友出借状态 0 待审核 2 出借中 3 已还清 7 失败 
	public String isFriendsInvestNum; // 已出借人数
	public String invitedFriendsNum; // 邀请总数
	public String userId;
	public String cellPhone;
	
	
}
