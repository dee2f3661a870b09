/*
 * Shows the screen after a successful investment, with two buttons: one closes the investment
 * flow, and the other opens a share dialog carrying a generated QR code with the app icon in its
 * centre. The page type from the launching intent is read in onCreate before initView. It decides
 * the continue button's label and whether this screen closes. The continue path announces itself
 * through the static observable so that registered screens can close themselves. Other open
 * screens are looked up by class name through the application and finished directly.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.common.view.CMShareDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.ShareContentUtil;

import java.util.Hashtable;
import java.util.List;

public class InvestSuccessActivity extends JalrodexBaseActivity {

	private TextView activity_inest_sucess_textView3,activity_inest_sucess_textView4;
	/**
	 * Set from the intent extra "type", and 0 when the extra is absent; on continue, types 0, 1
	 * and 2 each close this screen, type 1 also switches the main tab, and any other value leaves
	 * the screen open.
	 */
	private int mPageType = 0;
	/**
	 * Static, so it outlives every instance of this screen; each observer must remove itself when
	 * destroyed, or the observable keeps it referenced.
	 */
	public static JalrodexObservable onInvestSuccessShowAccount=new JalrodexObservable();
	public static String ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG = "ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG";
	public static String ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG_FUPIN = "ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG_FUPIN";
	
	/**
	 * Launcher icon, decoded on each share click and passed to createCode as the centre image.
	 */
	private Bitmap logo;
	/**
	 * Half the side of the square cut out of the code's centre for the logo; the logo is scaled to
	 * 60 pixels, twice this value, to fill it.
	 */
	private static final int IMAGE_HALFWIDTH = 30;
	
	/**
	 * 生成二维码，中间嵌入缩放后的Logo
	 * 
	 * @throws WriterException
	 */
	private Bitmap createCode(String str, Bitmap mBitmap, BarcodeFormat format) throws WriterException {
		
		/**
		 * 缩放Logo
		 */
		Matrix m = new Matrix();
		// Scale factors that bring any logo size to about 60×60; for example, a 120×90 icon gives
		// sx 0.5 and sy about 0.667.
		float sx = (float) 60 / mBitmap.getWidth();
		float sy = (float) 60 / mBitmap.getHeight();
		m.setScale(sx, sy);//设置缩放信息
		//将logo图片按martix设置的信息缩放
		mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, false);
		
		/**
		 * 生成二维码
		 */
		MultiFormatWriter writer = new MultiFormatWriter();
		Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();  
		hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// The writer may return a matrix larger than 400×400 if the content needs more modules, so
		// the real width and height are read back below.
		BitMatrix matrix = writer.encode(str, format, 400, 400, hst);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		
		/**
		 * 插入图片
		 */
		int x = width / 2;    
	    // Centre of the matrix; for 400×400 this is (200, 200).
	    int y = height / 2;
		// Light modules are written as opaque white so the code stays readable on any background.
		int[] pixels = new int[width * height];    
	    // Pixels are stored row by row at index yy*width+xx, which matches the stride passed to
	    // setPixels.
	    for (int xx = 0; xx < width; xx++) {
	    	for (int yy = 0; yy < height; yy++) {   
		        // The strict bounds give a 59-pixel square: for centre 200, xx runs 171..229 and
		        // the logo is read at columns 1..59, so the logo's first row and column never
		        // show.
		        if (xx > x - IMAGE_HALFWIDTH && xx < x + IMAGE_HALFWIDTH && yy > y - IMAGE_HALFWIDTH && yy < y + IMAGE_HALFWIDTH) {   
		            pixels[yy * width + xx] = mBitmap.getPixel(xx - x + IMAGE_HALFWIDTH, yy - y + IMAGE_HALFWIDTH);   
		        } else if (matrix.get(xx, yy)) {  
		            pixels[yy * width + xx] = 0xff000000;    
		        } else {
		            pixels[yy * width + xx] = 0xffffffff;
		        }   
		    }   
		}
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        
        return bitmap;
	}
	
	/**
	 * The label is the same for types 0 and 1, and any other type keeps the text from the layout;
	 * this must run after mPageType is read.
	 */
	private void initView(){
		activity_inest_sucess_textView3 = (TextView) findViewById(R.id.activity_inest_sucess_textView3);
		activity_inest_sucess_textView4 = (TextView) findViewById(R.id.activity_inest_sucess_textView4);
		activity_inest_sucess_textView3.setOnClickListener(this);
		activity_inest_sucess_textView4.setOnClickListener(this);
		if(mPageType == 0){
			activity_inest_sucess_textView3.setText("继续投标");
		} else if(mPageType == 1){
			activity_inest_sucess_textView3.setText("继续投标");
		}
	}
	
	
	@Override
	public void onResponseResult(List<ResultBase> result, int mFlag, int totalCount, int curPageNum) {
	
	}

	
	
	@Override
	protected void onClickView(View v) {
		
		// Each lookup gives the running instance registered under that class's simple name; the
		// null checks below treat null as a screen that is not open.
		InvestmentDetailNewActivity mInvestmentDetailNewActivity = (InvestmentDetailNewActivity) JalroDexApplication.getInstance().getActivityByName(InvestmentDetailNewActivity.class.getSimpleName());
		InvestmentDetailNew2Activity mInvestmentDetailActivity = (InvestmentDetailNew2Activity)JalroDexApplication.getInstance().getActivityByName(InvestmentDetailNew2Activity.class.getSimpleName());
		InvestmentDetailNewEmaActivity mInvestmentDetailNewEmaActivity = (InvestmentDetailNewEmaActivity) JalroDexApplication.getInstance().getActivityByName(InvestmentDetailNewEmaActivity.class.getSimpleName());
		InvestmentDetailNew3Activity mInvestmentDetail3Activity = (InvestmentDetailNew3Activity) JalroDexApplication.getInstance().getActivityByName(InvestmentDetailNew3Activity.class.getSimpleName());
		
		BuyAssignActivity mBuyAssignActivity = (BuyAssignActivity) JalroDexApplication.getInstance().getActivityByName(BuyAssignActivity.class.getSimpleName());
		MainTabActivity mMainTabActivity = (MainTabActivity) JalroDexApplication.getInstance().getActivityByName(MainTabActivity.class.getSimpleName());
		OrderActivity mOrderActivity = (OrderActivity) JalroDexApplication.getInstance().getActivityByName(OrderActivity.class.getSimpleName());
		InvestedProductNewActivity newInvestedProductActivity = (InvestedProductNewActivity) JalroDexApplication.getInstance().getActivityByName(InvestedProductNewActivity.class.getSimpleName());
		switch (v.getId()) {
		case R.id.activity_inest_sucess_textView3:
			// Sent only for the continue button. InvestedProductNewActivity
			// finishes itself when it receives this flag.
			onInvestSuccessShowAccount.notifyObservers(ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG);
			TCAgent.onEvent(InvestSuccessActivity.this, "投标成功-继续投标按钮 ");
			// Closes each detail and purchase screen that led here, so going back from the
			// destination does not return into the finished flow.
			if(mInvestmentDetailNewActivity != null){
				mInvestmentDetailNewActivity.finish();
			}
			if(mInvestmentDetailActivity != null){
				mInvestmentDetailActivity.finish();
			}
			if(mInvestmentDetail3Activity != null){
				mInvestmentDetail3Activity.finish();
			}
			
			if(mInvestmentDetailNewEmaActivity != null){
				mInvestmentDetailNewEmaActivity.finish();
			}
			if(mBuyAssignActivity != null){
				mBuyAssignActivity.finish();
			}
			
			if(mPageType == 0){
				finish();
			} else if(mPageType == 1){
				if(mMainTabActivity != null){
					// Type 1 switches the main screen's tab before this screen closes, so the user
					// lands on that tab; 90 is passed as given.
					mMainTabActivity.setCurrentTabToShow(90);
				}
				finish();
			}else if(mPageType == 2){
				finish();
			}
			break;
		case R.id.activity_inest_sucess_textView4:
			
			Bitmap qrBitmap;
			try {
				// Decoded again on every share click, replacing any earlier logo.
				logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				qrBitmap = createCode("小马金融天马系列产品均由天安财险承保履约保证险！", logo, BarcodeFormat.QR_CODE);
			} catch (WriterException e) {
				e.printStackTrace();
				qrBitmap = null;
			}
			// 二维码生成失败时仍然弹出分享框，只是不带图片
			CMShareDialog.showAlert(this, ShareContentUtil.getDefaultJalrodexAppShareContentInfo(
					"哇！我的运气爆棚，你快来试试手气！小马金融，有保险的信息服务平台。\n" +
							"保马系列由天安财险提供保险承保，最早一批有银行存管的老平台资产由多年银行从业经验的业务团队，使用IPC风控技术实地考察筛选。&https://share.example/haoyouController/goIndexPage&code=0"),
					null, qrBitmap);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// Read before initView, because initView sets the button label from it.
		mPageType = intent.getIntExtra("type", 0);
		setContentView(R.layout.activity_invest_sucess);
		initView();

	
	}


	
	
}
