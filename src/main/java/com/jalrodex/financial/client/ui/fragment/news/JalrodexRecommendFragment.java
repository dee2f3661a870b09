/*
 * Drives the home recommendation tab: it inflates one cached layout, fills several rows of loan
 * listings plus a looping banner carousel, and sends every request through DaoControler with
 * itself as the listener. A pull refresh, which is also run once when the view is first built,
 * fires the listing requests. Every answer returns to onResponseResult, which switches on
 * actionId, stores the parsed items in the mInfo and infoema fields and writes the matching text
 * views. onClick later reads those same fields to build detail-screen intents, so taps made before
 * data arrives are caught by null checks. The banner list, adapter, indicator dots and auto scroll
 * share state that initBanner builds before any banner response can land.
 */
package com.jalrodex.financial.client.ui.fragment.news;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.dao.SSOLoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.ImageResultInfo;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.info.ServerInfoResultInfo;
import com.jalrodex.financial.client.info.SpecialInvestmentResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.AboutUsActivity;
import com.jalrodex.financial.client.ui.BannerActivity;
import com.jalrodex.financial.client.ui.DialogActivity;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.InvestmentDetailNewActivity;
import com.jalrodex.financial.client.ui.InvestmentDetailNewEmaActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.OrderActivity;
import com.jalrodex.financial.client.ui.YouYangWebNewActivity;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.AutoScrollViewPager;
import com.jalrodex.financial.client.view.JalrodexPullRefreshView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

// 首页推荐
public class JalrodexRecommendFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        RequestResultListener, JalrodexPullRefreshView.RefreshListener, Observer {

    /**
     * Log tag used by the adapter's error logging in instantiateItem.
     */
    private final static String TAG = "JalrodexRecommendFragment";

    /**
     * Banner height and width. Both are sent with the image list request, and their ratio sets the
     * carousel height in initBanner, so the view height is 485/960 of the screen width.
     */
    private static double BANNER_IMG_HEIGHT = 485;
    private static double BANNER_IMG_WIDTH = 960;
    // 静态Observable
    public static JalrodexObservable onRecommendObservable = new JalrodexObservable();

    // 显示投资信息
    public static String ON_SHOW_INVEST_FLAG = "ON_SHOW_INVEST_FLAG";
    // 显示货期理财
    public static String ON_SHOW_HUOQI_FLAG = "ON_SHOW_HUOQI_FLAG";

    public static String ON_COUNT_DOWN_OVER_FLAG = "ON_SHOW_HUOQI_FLAG";

    // 详情页是否可以投资
    private int canBuyInDetail = 0;
    /**
     * Set when a webapp banner is tapped and read by the actionId 68 branch, which opens a page
     * only when this title is non-empty.
     */
    private String mWebAppTitle = "";
    /**
     * Holds the loading dialog most recently shown by onRefresh or a webapp banner tap. The
     * response branches close whatever this reference points to at that moment.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 轮播图数据
     */
    private List<ResultBase> mBannerList = new ArrayList<ResultBase>();
    /**
     * Assigned in initBanner. The banner response, onPause and onResume all use it, so initBanner
     * has to run before any of them.
     */
    private AutoScrollViewPager viewPager;
    /**
     * Indicator dots, one per real banner (two when a two-banner list is doubled). They are
     * rebuilt by initIndicator and highlighted by setImageBackground.
     */
    private ImageView[] tips;
    /**
     * Only the length of this array is used, to map a pager position to an indicator dot.
     */
    private ImageView[] mImageViews;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;
    private Context mContext;
    /**
     * mInfo1 to mInfo6 hold the first two items of the actionId 79, 790 and 791 responses, and
     * infoema1 and infoema2 hold those of actionId 312. Each stays null until its response
     * arrives, which is why the click handlers test them.
     */
    private InvestmentResultInfo mInfo1, mInfo2, mInfo3, mInfo4, mInfo5, mInfo6, infoema1, infoema2;
    /**
     * Filled by the actionId 72 response and read only when ll_xinshou is tapped.
     */
    private SpecialInvestmentResultInfo mInfoSpe;
    /**
     * Inflated once and kept, so later onCreateView calls return the same tree with its bindings
     * intact.
     */
    private View mainView = null;
    View mBannerView = null;
    private JalrodexPullRefreshView mRefreshableView;
    private LinearLayout imageView_fragment_recommend_hongbao;
    private ImageView imageview_order, imageview_recharge;
    private ImageView imageview_tian, imageview_fupin, imageview_comparne;
    private LinearLayout ll_a, ll_b, ll_c, llSanbiaoEm, llSanbiaoDetailEma,llSanbiaoDetailEma2;
    private LinearLayout ll_sanbiao, ll_sanbiao2, ll_sanbiao3;
    private LinearLayout ll_sanbiao_detail1, ll_sanbiao_detail2, ll_sanbiao_detail3;
    private LinearLayout ll_sanbiao_detail4, ll_sanbiao_detail5, ll_sanbiao_detail6;
    private LinearLayout ll_xinshou;
    private TextView textView_title1, textView_title2, textView_title3;
    private TextView textView_title4, textView_title5, textView_title6;
    private TextView textView_rate, textView_rate2, textView_rate3;
    private TextView textView_rate4, textView_rate5, textView_rate6;
    private TextView textView_month, textView_month2, textView_month3;
    private TextView textView_month4, textView_month5, textView_month6;
    private TextView textView_shengyu1, textView_shengyu2, textView_shengyu3;
    private TextView textView_shengyu4, textView_shengyu5, textView_shengyu6;

    private TextView textViewRateEma,textViewRateEma2,textViewRateEmaAdd,textViewRateEmaAdd2;
    private TextView textViewMonthEma,textViewMonthEma2, textViewShengyuEma,textViewShengyuEma2;
    private TextView textViewTitleEma ,textViewTitleEma2;

    // 轮播图中的webapp地址
    private String mWebappUrl;


    /**
     * The view is inflated and wired only on the first call. Later calls return the same mainView,
     * so the finders, listeners, banner setup and first refresh run once per fragment instance.
     * The banner image request is sent again whenever no banner data is held, for example after a
     * first request that failed. The fragment is registered on
     * InvestConfirmActivity.onSpecialInvestOK here and removed in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CMLog.i("lk onCreateView");
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_new_main_tab_jalrodex_recommend, null);
            // Must run before onRefresh, because the response handlers write straight into the
            // text views bound here.
            inintView();
            imageView_fragment_recommend_hongbao = (LinearLayout) mainView
                    .findViewById(R.id.imageView_fragment_recommend_hongbao);
            imageView_fragment_recommend_hongbao.setOnClickListener(this);
            mRefreshableView = (JalrodexPullRefreshView) mainView.findViewById(R.id.refresh_root);
            mRefreshableView.setRefreshListener(this);
            // Runs before onRefresh and before the image list request, since the banner response
            // calls viewPager.setAdapter and initIndicator, and both need the views prepared here.
            initBanner();
            onRefresh(null);
            InvestConfirmActivity.onSpecialInvestOK.addObserver(this);
        }
        if (mBannerList.size() < 1) {
            // 从服务端获取轮播图数据
            DaoControler.getInstance(this).getImageList(BANNER_IMG_HEIGHT, BANNER_IMG_WIDTH);
        }

        // 打印推送注册ID
        CMLog.i("JalrodexRecommendFragment", "RegistrationID=" + JPushInterface.getRegistrationID(getActivity()));
        return mainView;
    }

    /**
     * 初始化控件并设置点击监听
     */
    private void inintView() {
        // Every id here must exist in fragment_new_main_tab_jalrodex_recommend. A missing one
        // leaves the field null, and the setOnClickListener calls below would throw.
        textView_title1 = (TextView) mainView.findViewById(R.id.textView_title1);
        textView_title2 = (TextView) mainView.findViewById(R.id.textView_title2);
        textView_title3 = (TextView) mainView.findViewById(R.id.textView_title3);
        textView_title4 = (TextView) mainView.findViewById(R.id.textView_title4);
        textView_title5 = (TextView) mainView.findViewById(R.id.textView_title5);
        textView_title6 = (TextView) mainView.findViewById(R.id.textView_title6);
        ll_a = (LinearLayout) mainView.findViewById(R.id.ll_a);
        ll_b = (LinearLayout) mainView.findViewById(R.id.ll_b);
        ll_c = (LinearLayout) mainView.findViewById(R.id.ll_c);
        ll_sanbiao = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao);
        ll_sanbiao2 = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao2);
        ll_sanbiao3 = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao3);
        ll_sanbiao_detail1 = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao_detail1);
        ll_sanbiao_detail2 = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao_detail2);
        ll_sanbiao_detail3 = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao_detail3);
        ll_sanbiao_detail4 = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao_detail4);
        ll_sanbiao_detail5 = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao_detail5);
        ll_sanbiao_detail6 = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao_detail6);
        ll_xinshou = (LinearLayout) mainView.findViewById(R.id.ll_xinshou);
        ll_sanbiao.setOnClickListener(this);
        ll_sanbiao2.setOnClickListener(this);
        ll_sanbiao3.setOnClickListener(this);
        ll_xinshou.setOnClickListener(this);
        ll_sanbiao_detail1.setOnClickListener(this);
        ll_sanbiao_detail2.setOnClickListener(this);
        ll_sanbiao_detail3.setOnClickListener(this);
        ll_sanbiao_detail4.setOnClickListener(this);
        ll_sanbiao_detail5.setOnClickListener(this);
        ll_sanbiao_detail6.setOnClickListener(this);
        imageview_order = (ImageView) mainView.findViewById(R.id.imageview_order);
        imageview_tian = (ImageView) mainView.findViewById(R.id.imageview_tian);
        imageview_comparne = (ImageView) mainView.findViewById(R.id.imageview_comparne);
        imageview_fupin = (ImageView) mainView.findViewById(R.id.imageview_fupin);
        imageview_recharge = (ImageView) mainView.findViewById(R.id.imageview_recharge);
        imageview_order.setOnClickListener(this);
        imageview_fupin.setOnClickListener(this);
        imageview_recharge.setOnClickListener(this);
        imageview_comparne.setOnClickListener(this);
        imageview_tian.setOnClickListener(this);
        // These two views keep no field. They only get this fragment as click listener, and
        // onClick tells them apart by id.
        mainView.findViewById(R.id.investment_special_item_timer_layout_bg).setOnClickListener(this);
        mainView.findViewById(R.id.imageview_recommend_fupin).setOnClickListener(this);
        textView_rate = (TextView) mainView.findViewById(R.id.textView_rate);
        textView_rate2 = (TextView) mainView.findViewById(R.id.textView_rate2);
        textView_rate3 = (TextView) mainView.findViewById(R.id.textView_rate3);
        textView_rate4 = (TextView) mainView.findViewById(R.id.textView_rate4);
        textView_rate5 = (TextView) mainView.findViewById(R.id.textView_rate5);
        textView_rate6 = (TextView) mainView.findViewById(R.id.textView_rate6);
        textView_month = (TextView) mainView.findViewById(R.id.textView_month);
        textView_month2 = (TextView) mainView.findViewById(R.id.textView_month2);
        textView_month3 = (TextView) mainView.findViewById(R.id.textView_month3);
        textView_month4 = (TextView) mainView.findViewById(R.id.textView_month4);
        textView_month5 = (TextView) mainView.findViewById(R.id.textView_month5);
        textView_month6 = (TextView) mainView.findViewById(R.id.textView_month6);
        textView_shengyu1 = (TextView) mainView.findViewById(R.id.textView_shengyu1);
        textView_shengyu2 = (TextView) mainView.findViewById(R.id.textView_shengyu2);
        textView_shengyu3 = (TextView) mainView.findViewById(R.id.textView_shengyu3);
        textView_shengyu4 = (TextView) mainView.findViewById(R.id.textView_shengyu4);
        textView_shengyu5 = (TextView) mainView.findViewById(R.id.textView_shengyu5);
        textView_shengyu6 = (TextView) mainView.findViewById(R.id.textView_shengyu6);
        llSanbiaoEm = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao_em);
        llSanbiaoEm.setOnClickListener(this);
        llSanbiaoDetailEma = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao_detail_ema);
        llSanbiaoDetailEma.setOnClickListener(this);
        llSanbiaoDetailEma2 = (LinearLayout) mainView.findViewById(R.id.ll_sanbiao_detail_ema2);
        llSanbiaoDetailEma2.setOnClickListener(this);
        textViewRateEma = (TextView) mainView.findViewById(R.id.textView_rate_ema);
        textViewMonthEma = (TextView) mainView.findViewById(R.id.textView_month_ema);
        textViewShengyuEma = (TextView) mainView.findViewById(R.id.textView_shengyu_ema);
        textViewRateEma2 = (TextView) mainView.findViewById(R.id.textView_rate_ema2);
        textViewMonthEma2 = (TextView) mainView.findViewById(R.id.textView_month_ema2);
        textViewShengyuEma2 = (TextView) mainView.findViewById(R.id.textView_shengyu_ema2);
        textViewTitleEma = (TextView) mainView.findViewById(R.id.textView_title_ema);
        textViewTitleEma2 = (TextView) mainView.findViewById(R.id.textView_title_ema2);
        textViewRateEmaAdd = (TextView) mainView.findViewById(R.id.textView_rate_ema_add);
        textViewRateEmaAdd2 = (TextView) mainView.findViewById(R.id.textView_rate_ema_add2);
    }

    /**
     * 处理下列数据
     */
    private void addDataToViewsSpecial(InvestmentResultInfo info, InvestmentResultInfo info2) {
        // Fills rows 1 and 2. The rate and day values are shown unformatted through string
        // concatenation, while the remaining amount goes through StringFormatUtil and gets the 元
        // suffix. Both items must be non-null.
        textView_title1.setText(info.borrow_title);
        textView_title2.setText(info2.borrow_title);
        textView_rate.setText(info.borrow_rate + "");
        textView_rate2.setText(info2.borrow_rate + "");
        textView_month.setText(info.borrow_days + "");
        textView_month2.setText(info2.borrow_days + "");
        textView_shengyu1.setText(StringFormatUtil
                .getMoneyValueFromBigDecimal0(info.investNum) + "元");
        textView_shengyu2.setText(StringFormatUtil
                .getMoneyValueFromBigDecimal0(info2.investNum) + "元");
    }

    /**
     * Fills rows 3 and 4 with the same pattern as rows 1 and 2.
     */
    private void addDataToViewsSpecial2(InvestmentResultInfo info, InvestmentResultInfo info2, int types) {
        textView_title3.setText(info.borrow_title);
        textView_title4.setText(info2.borrow_title);
        textView_rate3.setText(info.borrow_rate + "");
        textView_rate4.setText(info2.borrow_rate + "");
        textView_month3.setText(info.borrow_days + "");
        textView_month4.setText(info2.borrow_days + "");
        textView_shengyu3.setText(StringFormatUtil
                .getMoneyValueFromBigDecimal0(info.investNum) + "元");
        textView_shengyu4.setText(StringFormatUtil
                .getMoneyValueFromBigDecimal0(info2.investNum) + "元");
    }
    /**
     * Fills the two ema rows from the infoema1 and infoema2 fields, which the actionId 312 branch
     * assigns just before calling. It also writes each item's xmedSubsidyRate into the extra rate
     * views.
     */
    private void addDataToViewsSpecial3(InvestmentResultInfo info, InvestmentResultInfo info2) {
        textViewTitleEma .setText(infoema1.borrow_title);
        textViewTitleEma2.setText(infoema2.borrow_title);
        textViewRateEma .setText(infoema1.borrow_rate + "");
        textViewRateEma2.setText(infoema2.borrow_rate + "");
        textViewRateEmaAdd .setText(infoema1.xmedSubsidyRate + "");
        textViewRateEmaAdd2.setText(infoema2.xmedSubsidyRate + "");
        textViewMonthEma .setText(infoema1.borrow_days + "");
        textViewMonthEma2.setText(infoema2.borrow_days + "");
        String investNum = infoema1.investNum;
        String investNum1 = infoema2.investNum;
        textViewShengyuEma.setText(StringFormatUtil
                .getMoneyValueFromBigDecimal0(infoema1.investNum) + "元");
        textViewShengyuEma2.setText(StringFormatUtil
                .getMoneyValueFromBigDecimal0(infoema2.investNum) + "元");
    }

    /**
     * Fills rows 5 and 6 with the same pattern as the other listing rows.
     */
    private void addDataToViewsSpecial3(InvestmentResultInfo info, InvestmentResultInfo info2, int types) {
        textView_title5.setText(info.borrow_title);
        textView_title6.setText(info2.borrow_title);
        textView_rate5.setText(info.borrow_rate + "");
        textView_rate6.setText(info2.borrow_rate + "");
        textView_month5.setText(info.borrow_days + "");
        textView_month6.setText(info2.borrow_days + "");
        textView_shengyu5.setText(StringFormatUtil
                .getMoneyValueFromBigDecimal0(info.investNum) + "元");
        textView_shengyu6.setText(StringFormatUtil
                .getMoneyValueFromBigDecimal0(info2.investNum) + "元");
    }

    /**
     * 将webapp地址转为http地址并拼接签名
     */
    private String handleUrl(String url, String ts) {

        String webappUrl;
        String token;
        webappUrl = url;
        String httpString = webappUrl.subSequence(6, webappUrl.length()).toString();
        // 截取后的 网址
        webappUrl = "http" + httpString;
        // 需要验证签名的情况,url地址未带签名需要重新拼签名信息
        token = ts;
        // Appends the signature that SSOLoginDao.createSign builds from the server timestamp, then
        // the timestamp itself. Both are joined with &, so the stored link is expected to carry a
        // query string already.
        String url1 = webappUrl + "&sign=" + SSOLoginDao.createSign(token) + "&ts=" + token;
        CMLog.i(getClass().getSimpleName(), "webappUrl = " + webappUrl);
        return url1;
    }


    /**
     * Builds every banner ImageView up front in the constructor and never destroys any of them.
     * Pages reuse those views by taking the position modulo the view count.
     */
    public class MyAdapter extends PagerAdapter {
        List<ResultBase> mBannerList = null;
        List<ImageView> mImageList = new ArrayList<>();

        public MyAdapter(List<ResultBase> bannerList) {
            mBannerList = bannerList;
            if(mBannerList.size()>=1){
                for (int j = 0; j < mBannerList.size(); j++) {
                    // Every element is cast to ImageResultInfo. Null entries are skipped, so
                    // mImageList can be shorter than the list passed in.
                    ImageResultInfo info = (ImageResultInfo) mBannerList.get(j);
                    if (info != null) {
                        ImageView imgItem;
                        LayoutInflater mInflater = LayoutInflater.from(JalroDexApplication.getInstance());
                        View layout = mInflater.inflate(R.layout.banner_item, null);
                        imgItem = (ImageView) layout.findViewById(R.id.banner_item_img);

                        if (info.imgUrl != null && !info.imgUrl.equals("")) {
                            mImageLoader
                                    .displayImage(info.imgUrl, imgItem,
                                            mOptions);
                        }
                        // Only banners that have a link get a tag and a click handler. MOcl relies
                        // on the tag being this ImageResultInfo.
                        if (info.linkUrl != null && !info.linkUrl.equals("")) {
                            imgItem.setTag(info);
                            imgItem.setOnClickListener(new MOcl());
                        }
                        mImageList.add(imgItem);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            // With two or more banners the count is Integer.MAX_VALUE, so swiping seems endless.
            // With one banner the count is 1, and with none it is 0, so there is no looping.
            return (mBannerList.size() > 1) ? Integer.MAX_VALUE : mBannerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so plain identity identifies a page.
            return view == object;
        }

        /**
         * Left empty on purpose: views stay attached until instantiateItem detaches them for reuse
         * at another position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            CMLog.i(" lk pos ## " + position);
            // Guards the modulo below against division by zero when every banner entry was null.
            if (mImageList.size() < 1)
                return null;
            // Maps the huge virtual position to a real view. With 3 views, page 151 shows view 1,
            // since 151 % 3 = 1.
            ImageView imageView = mImageList.get(position % mImageList.size());
            // A reused view may still be attached for another position. A View can have only one
            // parent, so it is detached before being added again.
            if (imageView.getParent() != null) {
                ((ViewPager) imageView.getParent()).removeView(imageView);
            }
            try {
            ((ViewPager) container).addView(imageView, 0);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return imageView;
        }

    }

    // 轮播图点击处理
    class MOcl implements View.OnClickListener {
        /**
         * Routes a banner tap by its linkUrl. Links containing either campaign marker are ignored.
         * The income-list link prompts a logged-out user to log in. Webapp links wait for a signed
         * address, other valid URLs open in BannerActivity, and anything else is only logged.
         */
        @Override
        public void onClick(View v) {

            ImageResultInfo infoBanner = (ImageResultInfo) v.getTag();
            String jumUrl = infoBanner.linkUrl;
            String adTitle = infoBanner.imgTitle;
            if (!jumUrl.contains("fund_campaign_index") && !jumUrl.contains("app://coupon_campaign_index")) {
                if (jumUrl.equals("app://fund_income_list")) {
                    // A logged-in user gets no reaction from this link; only a logged-out user
                    // sees the confirm dialog.
                    if (!CurrentUserLoginData.getInstance().isLogin()) {
                        // 弹出登录提示
                        View.OnClickListener okListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Activities are started from the application context, not an
                                // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that
                                // case. The same applies to every NEW_TASK intent in this class.
                                Intent intent = new Intent(JalroDexApplication.getInstance() , LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                JalroDexApplication.getInstance().startActivity(intent);
                            }
                        };
                        CMDialogUtil.showConfirmDialog(getActivity(),"提示", "登录可查看活期理财", okListener, null, "确定", true);
                    }
                } else if (jumUrl.startsWith("webapp://")) {
                    // Webapp links are not opened here. The link and title are saved and a loading
                    // dialog is shown. The actionId 68 branch later signs the link with the server
                    // timestamp and opens it.
                    mWebappUrl = jumUrl;
                    mWebAppTitle = infoBanner.imgTitle;
                    // 加载dialog
                    mProgressDialog = CMDialogUtil.showProgressDialog(getActivity(), "正在加载…", true);
                } else if (StringFormatUtil.isUrl(jumUrl)) {
                    Intent intent = new Intent(JalroDexApplication.getInstance(), BannerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("BANNERURL", jumUrl);
                    intent.putExtra("BANNERTITLE", adTitle);
                    JalroDexApplication.getInstance().startActivity(intent);
                } else {
                    CMLog.i(getClass().getSimpleName(), "轮播图未处理的tag");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Both registrations are removed so that the DaoControler singleton and the static
        // observable stop calling into a destroyed fragment.
        DaoControler.removeListener(this);// 注销监听
        InvestConfirmActivity.onSpecialInvestOK.deleteObserver(this);
        super.onDestroy();
    }


    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The dot index is the position modulo the real banner count. With two banners doubled to
        // four pages, page 203 lights dot 1, because 203 % 2 = 1.
        if (mImageViews != null && mImageViews.length > 0) {
            setImageBackground(position % mImageViews.length);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is hidden. onResume restarts it only when there is
        // more than one banner.
        viewPager.stopAutoScroll();
    }

    @Override
    public void onRefresh(JalrodexPullRefreshView refreshView) {
        // 加载dialog
        mProgressDialog = CMDialogUtil.showProgressDialog(getActivity(), "正在加载…", true);

        /**
         * 刷新散标数据
         */
        DaoControler.getInstance(this).getSpecailInvest(1, 1, true, "1");
        // Five requests share one progress dialog and one refresh animation. Each answer comes
        // back through onResponseResult under its own actionId.
        DaoControler.getInstance(this).getSpecailInvest(1, 1, true, "0");
        DaoControler.getInstance(this).getSpecailInvest(1, 1, true, "3");
        DaoControler.getInstance(this).getSpecailInvest(1, 3, false, "1");
        DaoControler.getInstance(this).loadInvestmentListEmaTwo(1, "1", 2);

    }

    /**
     * 数据处理
     */
    @Override
    public void onResponseResult(List<ResultBase> list, int actionId, int type, int specialId) {
        // Runs for every response of any actionId, so the pull-refresh animation ends as soon as
        // the first answer arrives.
        mRefreshableView.finishRefresh();
        CMLog.d("JalrodexRecommendFragment", "actionId=" + actionId + "  requestResultCode=" + type + "  other="
                + specialId);
        // 散标1和2
        if (actionId == 79) {
            // The listing branches all close the same shared dialog, so the first answer to return
            // dismisses it. The activity check avoids touching a dialog whose activity is
            // finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                CMDialogUtil.destoryDialog(mProgressDialog);
            }
            // Type 2 means no network and type 1 means a result arrived. Any other type changes
            // nothing.
            if (type == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            } else if (type == 1) {
                // 解析数据
                if (null != list && list.size() >= 2) {
                    ResultBase infoVar = list.get(0);
                    if (null != infoVar) {
                        mInfo1 = (InvestmentResultInfo) infoVar;
                        mInfo2 = (InvestmentResultInfo) list.get(1);
                        if (((InvestmentResultInfo) mInfo1).code == 0) {
                            // isOpenInsurance selects which of the three sections show: 1 shows a,
                            // 2 shows a and b, 0 shows b, 3 shows c, 4 shows a and c, 5 shows b
                            // and c, and 6 shows all three. Any other value leaves visibility as
                            // it was.
                            if ("1".equals(mInfo1.isOpenInsurance)) {
                                ll_a.setVisibility(View.VISIBLE);
                                ll_b.setVisibility(View.GONE);
                                ll_c.setVisibility(View.GONE);
                            } else if ("2".equals(mInfo1.isOpenInsurance)) {
                                ll_a.setVisibility(View.VISIBLE);
                                ll_b.setVisibility(View.VISIBLE);
                                ll_c.setVisibility(View.GONE);
                            } else if ("0".equals(mInfo1.isOpenInsurance)) {
                                ll_a.setVisibility(View.GONE);
                                ll_b.setVisibility(View.VISIBLE);
                                ll_c.setVisibility(View.GONE);
                            } else if ("3".equals(mInfo1.isOpenInsurance)) {
                                ll_a.setVisibility(View.GONE);
                                ll_b.setVisibility(View.GONE);
                                ll_c.setVisibility(View.VISIBLE);
                            } else if ("4".equals(mInfo1.isOpenInsurance)) {
                                ll_a.setVisibility(View.VISIBLE);
                                ll_b.setVisibility(View.GONE);
                                ll_c.setVisibility(View.VISIBLE);
                            } else if ("5".equals(mInfo1.isOpenInsurance)) {
                                ll_a.setVisibility(View.GONE);
                                ll_b.setVisibility(View.VISIBLE);
                                ll_c.setVisibility(View.VISIBLE);
                            } else if ("6".equals(mInfo1.isOpenInsurance)) {
                                ll_a.setVisibility(View.VISIBLE);
                                ll_b.setVisibility(View.VISIBLE);
                                ll_c.setVisibility(View.VISIBLE);
                            }
                            ToastUtil.show("加载成功");
                            addDataToViewsSpecial(
                                    (InvestmentResultInfo) list.get(0), (InvestmentResultInfo) list.get(1));
                        } else {
                            // A non-zero code shows the server message instead, and the text views
                            // keep their old content.
                            ToastUtil.show(infoVar.msg);
                        }
                    }
                }
            }
        }

        // 散标3和4
        else if (actionId == 790) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                CMDialogUtil.destoryDialog(mProgressDialog);
            }
            if (type == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            } else if (type == 1) {
                // Same parsing as actionId 79, but it fills rows 3 and 4 and prefixes server
                // errors with error:.
                if (null != list && list.size() >= 2) {
                    ResultBase infoVar = list.get(0);
                    if (null != infoVar) {
                        mInfo3 = (InvestmentResultInfo) infoVar;
                        mInfo4 = (InvestmentResultInfo) list.get(1);
                        if (((InvestmentResultInfo) mInfo3).code == 0) {
                            addDataToViewsSpecial2(
                                    (InvestmentResultInfo) list.get(0), (InvestmentResultInfo) list.get(1), 2);

                        } else {
                            ToastUtil.show("error:" + infoVar.msg);
                        }
                    }
                }
            }
        }

        // 散标5和6
        else if (actionId == 791) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                CMDialogUtil.destoryDialog(mProgressDialog);
            }
            if (type == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            } else if (type == 1) {
                // Same parsing again, this time for rows 5 and 6.
                if (null != list && list.size() >= 2) {
                    ResultBase infoVar = list.get(0);
                    if (null != infoVar) {
                        mInfo5 = (InvestmentResultInfo) infoVar;
                        mInfo6 = (InvestmentResultInfo) list.get(1);
                        if (((InvestmentResultInfo) mInfo5).code == 0) {
                            addDataToViewsSpecial3(
                                    (InvestmentResultInfo) list.get(0), (InvestmentResultInfo) list.get(1), 2);

                        } else {
                            ToastUtil.show("error:" + infoVar.msg);
                        }
                    }
                }
            }

        } else if (actionId == 72) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                CMDialogUtil.destoryDialog(mProgressDialog);
            }
            if (type == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            } else if (type == 1) {
                // 解析数据
                if (null != list && list.size() > 0) {
                    ResultBase infoVar = list.get(0);
                    if (null != infoVar) {
                        // Only stored here and no view is updated. The ll_xinshou tap is the sole
                        // reader.
                        mInfoSpe = (SpecialInvestmentResultInfo) infoVar;
                        if (((SpecialInvestmentResultInfo) mInfoSpe).code != 0) {
                            ToastUtil.show(infoVar.msg);
                        }
                    }
                }
            }

        } else if (actionId == 68) {
            // This branch closes the dialog without checking the activity, unlike the listing
            // branches.
            CMDialogUtil.destoryDialog(mProgressDialog);
            if (type == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            } else if (type == 1) {
                // 解析数据
                if (null != list && list.size() > 0) {
                    ResultBase infoVar = list.get(0);
                    if (null != infoVar) {
                        ServerInfoResultInfo serverInfo = (ServerInfoResultInfo) infoVar;
                        if (serverInfo.code == 0) {
                            ToastUtil.show("加载成功");
                            String ts = serverInfo.ts;
                            // A page opens only when the timestamp, the saved webapp link and its
                            // title are all non-empty. Otherwise the user sees only the success
                            // toast.
                            if (!TextUtils.isEmpty(ts) && !TextUtils.isEmpty(mWebappUrl)
                                    && !TextUtils.isEmpty(mWebAppTitle)) {
                                // 签名后跳转
                                String url = handleUrl(mWebappUrl, ts);
                                Intent intent = new Intent(JalroDexApplication.getInstance(), BannerActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("BANNERURL", url);
                                intent.putExtra("BANNERTITLE", mWebAppTitle);
                                JalroDexApplication.getInstance().startActivity(intent);
                            }
                        } else {
                            ToastUtil.show("error:" + infoVar.msg);
                        }
                    }
                }
            }

        }
        // 轮播广告
        else if (actionId == 42) {
            if (type == 1) {
                if (null != list && list.size() > 0) {
                    // Exactly two banners are added twice, giving four entries. The pager keeps
                    // the current page and both neighbours attached, and with only two views the
                    // left and right neighbours would need the same view at once. The indicator
                    // still gets two dots.
                    if (list.size() == 2) {
                        mBannerList.addAll(list);
                        mBannerList.addAll(list);
                    } else {
                        // Any other size replaces the field with the response list itself.
                        mBannerList = list;
                    }
                    viewPager.setAdapter(new MyAdapter(mBannerList));
                    if (list.size() == 2) {
                        initIndicator(2);
                    } else {
                        initIndicator(mBannerList.size());
                    }
                    if (mBannerList.size() > 1) {
                        // Starts far from zero so the user can swipe back as well. With four
                        // entries the start page is 200, which shows view 0 (200 % 4) and dot 0
                        // (200 % 2), matching the dot that initIndicator focused first.
                        viewPager.setCurrentItem(mBannerList.size() * 50);
                    }else {
                        // A single banner does not scroll, because it has no neighbour to scroll
                        // to.
                        viewPager.stopAutoScroll();
                    }
                }
            } else if (type == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            }
        }else if(actionId == 312){
            // Items 0 and 1 are read directly, so this relies on NetworkUtil.isResponseOK
            // accepting only lists that hold both ema entries.
            if(type == 1 && NetworkUtil.isResponseOK(list)){
                //设置值
                infoema1 = (InvestmentResultInfo)list.get(0);
                infoema2 = (InvestmentResultInfo)list.get(1);
                addDataToViewsSpecial3(infoema1, infoema2);
            }
        }
    }

    /**
     * 页面监听处理 观察者
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String && ((String) data).equals(InvestConfirmActivity.ON_SPECIAL_INVEST_OK_FLAG)) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coupon dialog shows once per saved flag, because the flag is cleared right after
        // showing it.
        if (PersistTool.getBoolean(ConstantShare.IS_HAS_NEW_COUPON, false)) {
            DialogActivity.show(getActivity());
            PersistTool.saveBoolean(ConstantShare.IS_HAS_NEW_COUPON, false);
        }
        if (mBannerList.size() > 1) {
            viewPager.startAutoScroll();
        }
        // Hides a view in the host activity's window on every resume. The host layout must contain
        // this id, or the lookup returns null and this call throws.
        getActivity().getWindow().getDecorView().findViewById(R.id.xlistview_header_content_adver_head_layout)
                .setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        CMLog.d("diaoyong l ");

    }

    /**
     * Dispatches taps by view id. Detail taps build intents from the stored response items, and
     * tab taps cast the host to MainTabActivity, so this fragment only works inside that activity.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Until the first actionId 79 response sets mInfo1, taps on rows 1 and 2 only show a
        // toast.
        if (mInfo1 == null && (v.getId() == R.id.ll_sanbiao_detail1 || v.getId() == R.id.ll_sanbiao_detail2)) {
            ToastUtil.show("无数据");
            return;
        }
        switch (v.getId()) {
            case R.id.investment_special_item_timer_layout_bg: // 投资按钮
                // Needed on its own because the check above covers only rows 1 and 2.
                if (null == mInfo1) {
                    ToastUtil.show("加载中");
                    return;
                }
                Intent intent = new Intent(JalroDexApplication.getInstance(), InvestmentDetailNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id is cast to long so that the extra is stored as a long value.
                intent.putExtra("BORROW_ID", (long) mInfo1.borrowId);
                intent.putExtra("isSpecial", "Y");
                intent.putExtra("canBuyInDetail", canBuyInDetail);
                JalroDexApplication.getInstance().startActivity(intent);
                break;

            case R.id.imageview_order://订单
                Intent it = new Intent(getActivity(), OrderActivity.class);
                startActivity(it);
                break;

            case R.id.ll_xinshou:
                // Returns silently, with no toast, until the actionId 72 response has arrived.
                if (null == mInfoSpe) {
                    return;
                }

                Intent intent1 = new Intent(JalroDexApplication.getInstance(),
                        InvestmentDetailNewActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("BORROW_ID", (long) mInfoSpe.borrowId);
                intent1.putExtra("isSpecial", "Y");
                intent1.putExtra("canBuyInDetail", canBuyInDetail);
                JalroDexApplication.getInstance().startActivity(intent1);
                break;
            // Switches tab without writing ConstantShare.TIAMMA_AND_XINMA, so whatever value an
            // earlier tap left there stays.
            case R.id.ll_sanbiao3:
                ((MainTabActivity) getActivity()).setCurrentTabToShow(80);
                break;
            case R.id.ll_sanbiao:
                MainTabActivity firstActivity = (MainTabActivity) getActivity();
                // This shared static value is written before the tab switch. ll_sanbiao2 and
                // ll_sanbiao_em write 2, and imageview_recharge writes 3.
                ConstantShare.TIAMMA_AND_XINMA = 1;
                firstActivity.setCurrentTabToShow(80);
                break;
            case R.id.ll_sanbiao2: {
                    MainTabActivity secondActivity = (MainTabActivity) getActivity();
                    ConstantShare.TIAMMA_AND_XINMA = 2;
                    secondActivity.setCurrentTabToShow(80);
                }
                break;

            case R.id.ll_sanbiao_detail1:
                // ConstantShare.IS_OPEN_C is set to 0 for rows 1 and 2, 1 for rows 3 and 4, and 2
                // for rows 5 and 6, always before the detail screen starts.
                ConstantShare.IS_OPEN_C = "0";
                Intent intent2 = new Intent(JalroDexApplication.getInstance(),
                        InvestmentDetailNewActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("BORROW_ID", (long) mInfo1.borrowId);
                intent2.putExtra("isSpecial", "N");
                intent2.putExtra("canBuyInDetail", canBuyInDetail);
                intent2.putExtra("insuranceFlag", mInfo1.insuranceFlag);
                JalroDexApplication.getInstance().startActivity(intent2);
                break;

            case R.id.ll_sanbiao_detail2:

                ConstantShare.IS_OPEN_C = "0";

                Intent intent3 = new Intent(JalroDexApplication.getInstance(),
                        InvestmentDetailNewActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.putExtra("BORROW_ID", (long) mInfo2.borrowId);
                intent3.putExtra("isSpecial", "N");
                intent3.putExtra("canBuyInDetail", canBuyInDetail);
                intent3.putExtra("insuranceFlag", mInfo2.insuranceFlag);
                JalroDexApplication.getInstance().startActivity(intent3);
                break;
            case R.id.ll_sanbiao_detail3:
                // Rows 3 to 6 return silently while their item is null, unlike rows 1 and 2, which
                // show a toast.
                if (null == mInfo3) {
                    return;
                }
                ConstantShare.IS_OPEN_C = "1";

                Intent intent5 = new Intent(JalroDexApplication.getInstance(),
                        InvestmentDetailNewActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent5.putExtra("BORROW_ID", (long) mInfo3.borrowId);
                intent5.putExtra("isSpecial", "N");
                intent5.putExtra("canBuyInDetail", canBuyInDetail);
                intent5.putExtra("insuranceFlag", mInfo3.insuranceFlag);
                JalroDexApplication.getInstance().startActivity(intent5);
                break;
            case R.id.ll_sanbiao_detail4:
                if (null == mInfo4) {
                    return;
                }
                ConstantShare.IS_OPEN_C = "1";

                Intent intent6 = new Intent(JalroDexApplication.getInstance(),
                        InvestmentDetailNewActivity.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent6.putExtra("BORROW_ID", (long) mInfo4.borrowId);
                intent6.putExtra("isSpecial", "N");
                intent6.putExtra("canBuyInDetail", canBuyInDetail);
                intent6.putExtra("insuranceFlag", mInfo4.insuranceFlag);
                JalroDexApplication.getInstance().startActivity(intent6);
                break;
            case R.id.ll_sanbiao_detail5:

                if (null == mInfo5) {
                    return;
                }
                ConstantShare.IS_OPEN_C = "2";

                Intent intent7 = new Intent(JalroDexApplication.getInstance(),
                        InvestmentDetailNewActivity.class);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent7.putExtra("BORROW_ID", (long) mInfo5.borrowId);
                intent7.putExtra("isSpecial", "N");
                intent7.putExtra("canBuyInDetail", canBuyInDetail);
                intent7.putExtra("insuranceFlag", mInfo5.insuranceFlag);
                JalroDexApplication.getInstance().startActivity(intent7);
                break;
            case R.id.ll_sanbiao_detail6:

                if (null == mInfo6) {
                    return;
                }
                ConstantShare.IS_OPEN_C = "2";

                Intent intent8 = new Intent(JalroDexApplication.getInstance(),
                        InvestmentDetailNewActivity.class);
                intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent8.putExtra("BORROW_ID", (long) mInfo6.borrowId);
                intent8.putExtra("isSpecial", "N");
                intent8.putExtra("canBuyInDetail", canBuyInDetail);
                intent8.putExtra("insuranceFlag", mInfo6.insuranceFlag);
                JalroDexApplication.getInstance().startActivity(intent8);
                break;
            case R.id.ll_sanbiao_em: {
                    MainTabActivity firstActivity2 = (MainTabActivity) getActivity();
                    ConstantShare.TIAMMA_AND_XINMA = 2;
                    firstActivity2.setCurrentTabToShow(80);
                }
                break;
            case R.id.ll_sanbiao_detail_ema: {
                // 数据未加载时不处理
                if (null == infoema1 || null == mInfo3) {
                    return;
                }
                // 点击进入详情
                Intent intent9 = new Intent(JalroDexApplication.getInstance(), InvestmentDetailNewEmaActivity.class);
                intent9.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent9.putExtra("BORROW_ID", (long) mInfo3.borrowId);
                intent9.putExtra("isSpecial", "N");
                intent9.putExtra("canBuyInDetail", canBuyInDetail);
                // e码专享--组合1
                intent9.putExtra("target", "ema");
                intent9.putExtra("combinationName",infoema1.borrow_title);
                String borrowId1 = "" + infoema1.borrowId;
                //还款方式
                String repayment = "";
                // Repayment codes 1 to 7 map to fixed labels. Any other code sends 状态未知.
                if (1 == infoema1.repayment) {
                    repayment = "按月等额本息";
                } else if (2 == infoema1.repayment) {
                    repayment = "按月付息,到期还本";
                } else if (3 == infoema1.repayment) {
                    repayment = "秒还";
                } else if (4 == infoema1.repayment) {
                    repayment = "一次性还款";
                } else if (5 == infoema1.repayment) {
                    repayment = "按季付息，按季等额还本";
                } else if (6 == infoema1.repayment) {
                    repayment = "按季付息，到期还本";
                } else if (7 == infoema1.repayment) {
                    repayment = "按月付息，按季还本";
                } else {
                    repayment = "状态未知";
                }
                intent9.putExtra("BorrowId", borrowId1);
                intent9.putExtra("repayment", repayment);
                JalroDexApplication.getInstance().startActivity(intent9);
            }
            break;
            case R.id.ll_sanbiao_detail_ema2: {
                // 数据未加载时不处理
                if (null == infoema2 || null == mInfo3) {
                    return;
                }
                // 点击进入详情
                Intent intent9 = new Intent(JalroDexApplication.getInstance(), InvestmentDetailNewEmaActivity.class);
                intent9.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent9.putExtra("BORROW_ID", (long) mInfo3.borrowId);
                intent9.putExtra("isSpecial", "N");
                intent9.putExtra("canBuyInDetail", canBuyInDetail);
                // e码专享--组合2
                intent9.putExtra("target", "ema");
                intent9.putExtra("combinationName",infoema2.borrow_title);
                String borrowId = "" + infoema2.borrowId;
                //还款方式
                String repayment = "";
                // Same code-to-label mapping as the first ema row. For example, code 2 gives
                // 按月付息,到期还本, and code 0 gives 状态未知.
                if(1==infoema2.repayment){
                    repayment = "按月等额本息";
                }else if(2==infoema2.repayment){
                    repayment = "按月付息,到期还本";
                }else if(3==infoema2.repayment){
                    repayment = "秒还";
                }else if(4==infoema2.repayment){
                    repayment = "一次性还款";
                }else if(5==infoema2.repayment){
                    repayment = "按季付息，按季等额还本";
                }else if(6==infoema2.repayment){
                    repayment = "按季付息，到期还本";
                }else if(7==infoema2.repayment){
                    repayment = "按月付息，按季还本";
                }else {
                    repayment = "状态未知";
                }
                intent9.putExtra("BorrowId", borrowId);
                intent9.putExtra("repayment", repayment);
                JalroDexApplication.getInstance().startActivity(intent9);
            }
            break;
            case R.id.imageview_recharge:
                MainTabActivity firstActivity3 = (MainTabActivity) getActivity();
                ConstantShare.TIAMMA_AND_XINMA = 3;
                firstActivity3.setCurrentTabToShow(80);
                break;

            // 关于我们
            case R.id.imageview_recommend_fupin:
                Intent aboutus_intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(aboutus_intent);
                break;
            case R.id.imageView_fragment_recommend_hongbao: // 邀请好友红包
                // A logged-out user goes to LoginActivity with ACTION_NAME 1. A logged-in user
                // faces two persisted flags, checked in order, before the invite page opens.
                if (!LoginDao.isUserLogin()) {
                    Intent it1 = new Intent(getActivity(), LoginActivity.class);
                    it1.putExtra("ACTION_NAME", 1);
                    startActivity(it1);
                } else {
                    // The isYYJRLogin flag is checked first and blocks the invite.
                    // MyAccountIsInvite equal to 1 blocks it next.
                    if (PersistTool.getBoolean("isYYJRLogin", false)) {
                        ToastUtil.show("有氧用户暂不支持红包返利");
                    } else if(PersistTool.getInt("MyAccountIsInvite", 0) == 1){
                        ToastUtil.show("您不能生成邀请码，请咨询客服人员");
                    } else {
                        Intent intentyaoqing = new Intent(getActivity(), YouYangWebNewActivity.class);
                        intentyaoqing.putExtra("url", "https://a5.finance.example/invite/friends/info?requestSource=3");
                        intentyaoqing.putExtra("isHow", 3);
                        startActivity(intentyaoqing);
                    }
                }
                break;
            case R.id.imageview_tian:
                // This and the next two tiles open fixed pages in BannerActivity with a fixed
                // title. They start from the host Activity, so no NEW_TASK flag is needed.
                Intent tian_intent = new Intent(getActivity(), BannerActivity.class);
                tian_intent.putExtra("BANNERURL", "https://m.finance.example/static/tian?requestSource=3");
                tian_intent.putExtra("BANNERTITLE", "天安财险");
                startActivity(tian_intent);
                break;
            case R.id.imageview_fupin:
                Intent fupin_intent = new Intent(getActivity(), BannerActivity.class);
                fupin_intent.putExtra("BANNERURL", "https://a5.finance.example/static/povertyAppIndex");
                fupin_intent.putExtra("BANNERTITLE", "精准扶贫");
                startActivity(fupin_intent);
                break;

            case R.id.imageview_comparne:
                Intent recommend_intent = new Intent(getActivity(), BannerActivity.class);
                recommend_intent.putExtra("BANNERURL", "https://m.finance.example/static/minisite");
                recommend_intent.putExtra("BANNERTITLE", "吉客金融");
                startActivity(recommend_intent);
                break;
        }
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // mContext is set here because initImageLoader and initIndicator both read it, so it has
        // to be assigned first.
        mContext = getActivity();
        initImageLoader();
        // Shows the default background while loading and on failure, and caches in memory and on
        // disk. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.load_def_background)
                .showImageOnFail(R.drawable.load_def_background).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        if (mBannerView == null) {
            mBannerView = mainView.findViewById(R.id.fragment_recommend_banner);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = getResources().getDisplayMetrics();

        ViewGroup.LayoutParams params1 = mBannerView.getLayoutParams();

        /**
         * 保证了宽高比例不变
         */
        double h_w = BANNER_IMG_WIDTH / BANNER_IMG_HEIGHT;
        CMLog.i(h_w + "  ##");
        // Keeps the 960:485 shape. A 1080-pixel-wide screen gives 1080 / (960 / 485) = 545.6,
        // which is truncated to 545.
        params1.height = (int) (displayMetrics.widthPixels / h_w);
        mBannerView.setLayoutParams(params1);

        viewPager = (AutoScrollViewPager) mBannerView.findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(this);
        // Pages advance every 3000 ms. Auto scroll starts before any adapter exists, and the
        // banner response stops it again when only one banner arrives.
        viewPager.setInterval(3000);
        viewPager.startAutoScroll();

    }

    /**
     * Configures the shared ImageLoader singleton: three worker threads at slightly below normal
     * priority, a FIFO queue, a 2 MB LRU memory cache with one size per image, and an unlimited
     * disk cache in the app cache directory with hash-code file names.
     */
    private void initImageLoader() {

        // StorageUtils picks the cache directory; the path is only logged here and then used for
        // the disk cache below.
        File cacheDir = StorageUtils.getCacheDirectory(mContext);
        Log.i("LK", "cacheDir    " + cacheDir);
        ImageLoaderConfiguration config =
                null;
        config = new ImageLoaderConfiguration.Builder(mContext)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(mContext))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs().build();

        // Runs from initBanner, so the global loader is configured whenever this fragment builds
        // its view.
        mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(config);
    }

    /**
     * 主要是设置默认图片
     *
     * @param count 指示点数量
     */
    private void initIndicator(int count) {
        // The group is cleared first, so a repeated banner response replaces the dots instead of
        // stacking new ones. Each dot is 15 by 15 pixels with 10-pixel margins on every side, so
        // it takes 35 pixels of row width.
        ViewGroup group = (ViewGroup) mBannerView.findViewById(R.id.viewGroup);
        group.removeAllViews();
        tips = new ImageView[count];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(params);
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            group.addView(imageView);
        }

        // These views are never attached. Only the array length is used, by onPageSelected.
        mImageViews = new ImageView[count];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setTag(i);
            mImageViews[i] = imageView;
        }

    }

    /**
     * 高亮选中的指示点
     */
    private void setImageBackground(int selectItems) {
        // Leaves exactly one dot focused when selectItems is within range. Callers pass a value
        // taken modulo the dot count, so it is always in range.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    /**
     * Opens login with ACTION_NAME 1, the same extra the invite tile uses, and expects a result
     * under request code 22.
     */
    public void startLoginActivity() {
        Intent it = new Intent(getActivity(), LoginActivity.class);
        it.putExtra("ACTION_NAME", 1);
        startActivityForResult(it, 22);
    }
}
