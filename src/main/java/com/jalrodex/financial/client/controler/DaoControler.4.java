package com.jalrodex.financial.client.controler;
import android.os.Message;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.dao.FundDetailDao;
import com.jalrodex.financial.client.dao.FundTransRecordListDao;
import com.jalrodex.financial.client.dao.GestureCheckDao;
import com.jalrodex.financial.client.dao.GestureCreateDao;
import com.jalrodex.financial.client.dao.GestureDeleteDao;
import com.jalrodex.financial.client.dao.GetCouponShareDao;
import com.jalrodex.financial.client.dao.GetJoinPlanListDao;
import com.jalrodex.financial.client.dao.GetPlanSummaryDao;
import com.jalrodex.financial.client.dao.HomeBorrowPayDetailDao;
import com.jalrodex.financial.client.dao.ImageBinderDao;
import com.jalrodex.financial.client.dao.InvestBackDao;
import com.jalrodex.financial.client.dao.InvestBackDetailDao;
import com.jalrodex.financial.client.dao.InvestedProductDao;
import com.jalrodex.financial.client.dao.InvestmentDao;
import com.jalrodex.financial.client.dao.MyCouponCountDao;
import com.jalrodex.financial.client.dao.MyCouponNoUseDao;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

// Each request method checks the network state (1 = connected), then runs its request on the
// executor or reports a failure (state 2) through onResponseResult.
public class DaoControler implements RequestResultListener, HttpConnectionHelper.HttpConnectionHelperListener {

    private final static String TAG = DaoControler.class.getSimpleName();

    /**
     * Static, so every DaoControler instance queues its work on the same executor.
     */
    private static ExecutorService mExecutorService;

    public boolean getCouponNoUsed(final boolean isUsed, final int curPage) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode + "  pageIndex=" + curPage);
        if (checkCode == 1) {
            // The request and parsing run on the shared executor, off the calling thread. The
            // parameters are final so the anonymous Runnable can capture them.
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponNoUseDao.getMyAccountInvestBack(isUsed, curPage);
                    List<ResultBase> resultItemList;
                    // The message's what is 1 for every parsed result. arg1 carries the result
                    // code and arg2 the page, so a reply can be matched to the page that asked for
                    // it.
                    Message msg = mHandler.obtainMessage(1);
                    if (isUsed) {
                        resultItemList = NetReponseResultParser.getInstance().parseCouponNoUsed(json);
                        msg.arg1 = 81;
                    } else {
                        resultItemList = NetReponseResultParser.getInstance().parseCouponNoUsedDisabled(json);
                        msg.arg1 = 82;
                    }
                    msg.obj = resultItemList;
                    msg.arg2 = curPage;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            // Offline failure is reported under code 9, not the 81 or 82 a success carries, and
            // the gesture and coupon-count methods report under the same 9. This call runs on the
            // caller's thread before the method returns, unlike the queued success message.
            onResponseResult(null, 9, 2, 0);
            return false;
        }
        // Returns false on both paths, so the return value cannot show whether the request was
        // queued. The outcome arrives only as a handler message or an onResponseResult call.
        return false;
    }

    public boolean getCouponNoUsed2(final boolean isUsed, final int curPage) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode + "  pageIndex=" + curPage);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponNoUseDao.getMyAccountInvestBack2(isUsed, curPage);
                    List<ResultBase> resultItemList;
                    Message msg = mHandler.obtainMessage(1);
                    if (isUsed) {
                        resultItemList = NetReponseResultParser.getInstance().parseCouponNoUsed(json);
                        msg.arg1 = 81;
                    } else {
                        resultItemList = NetReponseResultParser.getInstance().parseCouponNoUsedDisabled(json);
                        // The disabled list is tagged 821 instead of the 82 used by
                        // getCouponNoUsed, so the receiver can tell which method produced it. The
                        // usable list shares 81 with getCouponNoUsed.
                        msg.arg1 = 821;
                    }
                    msg.obj = resultItemList;
                    msg.arg2 = curPage;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 9, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponPastCount() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponCountDao.getCouponCount();

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseCouponCount(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    // The four getCouponPastCount methods send the same request and parse it the
                    // same way. Only this arg1 differs (88, 882, 883, 884), so each value must
                    // stay distinct for receivers to tell the results apart.
                    msg.arg1 = 88;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 9, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponPastCount2() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponCountDao.getCouponCount();

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseCouponCount(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 882;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 9, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponPastCount3() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponCountDao.getCouponCount();

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseCouponCount(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 883;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 9, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponPastCount4() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponCountDao.getCouponCount();

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseCouponCount(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 884;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 9, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponShareInfo(final String mobilephone, final String campaignId) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/exp/getShareInfo.do";
                    String host = "";
                    Map<String, String> params = GetCouponShareDao.getReceiveCouponParams(mobilephone, campaignId);
                    // The reply is not parsed or posted here. request2 gets this object as
                    // listener together with code 65, and the offline path reports under the same
                    // 65.
                    HttpConnectionHelper.request2(url, host, params, DaoControler.this, 65, 0);
                }
            });
        } else {
            onResponseResult(null, 65, 2, 0);
            return false;
        }
        return true;
    }

    public boolean getFuPinProduct(final String state, final int curPage) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/support/mySupportInvestList.json";
                    HttpConnectionHelper.request2(url, "", InvestedProductDao.getInvestedProductParams(state, curPage), DaoControler.this,
                            101, curPage);
                }
            });
        } else {
            // No failure callback is sent here, unlike the other methods, so the false return is
            // the only sign that no request was made.
            return false;
        }
        return true;
    }

    /**
     * 基金详情
     */
    public boolean getFundDetail() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/fundAppIndex.do";
                    // Passes -1 where the paged requests pass their page number.
                    HttpConnectionHelper.request2(url, "", FundDetailDao.getFundDetailParams(), DaoControler.this,
                            34, -1);
                }
            });
        } else {
            // The last argument of offline reports varies between methods (0, 2 or the page), so
            // receivers cannot count on it being a page number.
            onResponseResult(null, 34, 2, 2);
            return false;
        }
        return true;
    }

    /**
     * 加载月度交易记录
     */
    public boolean getFundTransList(final int pageNum) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/support/mySupportInvestList.json";
                    // This URL is shared with getFuPinProduct and the non-old invested list. The
                    // params and request code 40 set this request apart.
                    HttpConnectionHelper.request2(url, "", FundTransRecordListDao.getInvestmentParams(pageNum),
                            DaoControler.this, 40, pageNum);
                }
            });
        } else {
            onResponseResult(null, 40, 2, 2);
            return false;
        }
        return true;
    }

    public boolean getGestureCheck(final String gesturePassword) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = GestureCheckDao.getGestureCreateInfo(gesturePassword);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseGestureCreate(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 95;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 9, 2, 0);
            return false;
        }
        // As with the coupon methods, false is returned even after the request has been queued.
        return false;
    }

    public boolean getGestureCreate(final String gesturePassword) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = GestureCreateDao.getGestureCreateInfo(gesturePassword);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseGestureCreate(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 94;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 9, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getGestureDelete(final String gesturePassword) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = GestureDeleteDao.getGestureCreateInfo(gesturePassword);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseGestureCreate(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 97;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 9, 2, 0);
            return false;
        }
        return false;
    }

    /**
     * 马上赚方案详情（开启）
     */
    public boolean getGoPlan() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/plan/goplan.do";
                    Map<String, String> params = GetPlanSummaryDao.getLonginParams();
                    HttpConnectionHelper.request2(url, "", params, DaoControler.this, 55, 0);
                }
            });
        } else {
            onResponseResult(null, 55, 2, 2);
            return false;
        }

        return true;
    }

    public boolean getHomeBorrowDetail(final String iid) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = HomeBorrowPayDetailDao.getHomeBorrowDetail(iid);
                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parsePaybackRecord(json);
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = resultItemList;
                    msg.arg1 = 31;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 31, 2, 0);
            return false;
        }
        return true;
    }

    /**
     * 获取图片列表
     *
     * @return 是否可以连接网络
     */
    public boolean getImageList(final double height, final double width) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/view/imgSlider.json";
                    String host = "";
                    Map<String, String> params = ImageBinderDao.getLonginParams(height, width);

                    HttpConnectionHelper.request2(url, host, params, DaoControler.this, 42, -1);
                }
            });
        } else {
            onResponseResult(null, 42, 2, 2);
            return false;
        }

        return true;
    }

    public boolean getInvestBack(final int id) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = InvestBackDetailDao.getMyAccountInvestBack(id);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseInvestDetailBack(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 900;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            // Offline failure is reported under code 8, the code the paged getInvestBack overload
            // uses, while a successful result here arrives with arg1 900.
            onResponseResult(null, 8, 2, 0);
            return false;
        }
        return true;
    }

    public boolean getInvestBack(final int pageIndex, final String fundsFlowCode) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {

            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Always true, so this overload only ever asks InvestBackDao for that one
                    // variant.
                    final boolean isBoolean = true;
                    String json = InvestBackDao.getMyAccountInvestBack(isBoolean, pageIndex, fundsFlowCode);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseInvestBack(json);

                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 8;
                    msg.arg2 = pageIndex;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 8, 2, 0);
            return false;
        }

        return true;
    }

    /**
     * 加载我的账户投资项目列表
     */
    public boolean getInvestedProduct(final int type, final int curPage, final boolean isOld) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url;
                    // isOld picks the endpoint. Every wrapper below passes true, so they all use
                    // the account list URL.
                    if (isOld) {
                        url = "https://api.example/account/investList.json";
                    } else {
                        url = "https://api.example/support/mySupportInvestList.json";
                    }

                    // The type is sent as text, so 2 becomes "2".
                    Map<String, String> params = InvestedProductDao.getInvestedProductParams(type + "", curPage);
                    // Only types 1, 2 and 3 send a request. Type 0, which
                    // getInvestedProductHistory passes, builds the params but matches no case, so
                    // no request and no callback follow even though the method returns true.
                    switch (type) {
                        case 1:
                            HttpConnectionHelper.request2(url, "", params, DaoControler.this, 75, curPage);
                            break;
                        case 2:
                            HttpConnectionHelper.request2(url, "", params, DaoControler.this, 74, curPage);
                            break;
                        case 3:
                            HttpConnectionHelper.request2(url, "", params, DaoControler.this, 76, curPage);
                            break;
                    }

                }
            });
        } else {
            // Offline failures use the same per-type codes as the requests (1 to 75, 2 to 74, 3 to
            // 76) and pass curPage through. Any other type reports nothing before returning false.
            switch (type) {
                case 1:
                    onResponseResult(null, 75, 2, curPage);
                    break;
                case 2:
                    onResponseResult(null, 74, 2, curPage);
                    break;
                case 3:
                    onResponseResult(null, 76, 2, curPage);
                    break;
            }
            return false;
        }

        return true;

    }

    public boolean getInvestedProductBacking(int curPage) {
        return getInvestedProduct(2, curPage, true);
    }

    /**
     * 这个已经被getInvestedProductFunding()取代
     */
    @Deprecated
    public boolean getInvestedProductCurrent(int pageNum) {
        return getInvestedProduct(1, pageNum, true);
    }

    public boolean getInvestedProductFinished(int pageNum) {
        return getInvestedProduct(3, pageNum, true);
    }

    /**
     * 正在进行中的投资项目
     */
    public boolean getInvestedProductFunding(int pageNum) {
        // Same call as the deprecated getInvestedProductCurrent: both request type 1 with isOld
        // true.
        return getInvestedProduct(1, pageNum, true);
    }

    @Deprecated
    public boolean getInvestedProductHistory(int pageNum) {
        return getInvestedProduct(0, pageNum, true);
    }

    public boolean getInvestmentInfoDetail(final int borrowId, final boolean isInvest) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        CMLog.d(TAG, "loadInvestmentList() id=" + borrowId);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = InvestmentDao.getInvestmentDetailInfo(borrowId, isInvest);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseInvestmentDetailInfo(json);

                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 4;
                    // arg2 carries the borrowId rather than a page, so the receiver can match the
                    // detail to the item it asked for.
                    msg.arg2 = borrowId;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 4, 2, 0);
            return false;
        }

        return true;
    }

    public boolean getInvestmentRecord(final String borrowId, final int pageNum, final boolean isInvest) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentRecordList() checkCode=" + checkCode + " borrowId= " + borrowId + " curPage " + pageNum);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = InvestmentDao.getInvestmentDetailInfo(borrowId, pageNum, isInvest);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseInvestmentRecord(json);

                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 77;
                    // The page goes back in arg2, but the offline path reports 2 instead of
                    // pageNum.
                    msg.arg2 = pageNum;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 77, 2, 2);
            return false;
        }
        return true;
    }


    /**
     * 我的马上赚列表
     */
    public boolean getJoinPlanList(final int pageNum, final boolean isEixtList) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "我的马上赚列表   pageNum=" + pageNum);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/plan/getUserPlanSummary.do";
                    String host = "";
                    Map<String, String> params = GetJoinPlanListDao.getInvestmentParams(pageNum, isEixtList);
                    HttpConnectionHelper.request2(url, host, params, DaoControler.this, 57, pageNum);
                }
            });
        } else {
            onResponseResult(null, 57, 2, 0);
            return false;
        }
        return true;
    }

}
