/*
 * Shows a full-size status panel, with an icon and a message, in place of another view while
 * content is missing, failing or loading. initErrorView hands over that other view and a retry
 * listener. refleshState then picks, per ErrorType, which of the two views is visible, which icon
 * and text appear, and whether the loading animation starts. A tap on the panel's inner layout
 * goes to the retry listener with this view as the source. initErrorView must run first:
 * refleshState uses the other view, and a tap with no listener throws.
 */
package com.jalrodex.financial.client.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;

public class JalrodexErrorStateView extends LinearLayout implements View.OnClickListener {
    
    /**
     * ERROR_TYPE_NO_ERROR hides this panel and shows the other view, ERROR_TYPE_LOADING shows the
     * panel with an animation, and the rest show the panel with an icon and a message.
     */
    public enum ErrorType {
        ERROR_TYPE_NO_ERROR,
        
        ERROR_TYPE_NO_NET,
        ERROR_TYPE_NO_DATA,
        ERROR_TYPE_NO_DATA_CUSTOM_TIP,
        ERROR_TYPE_CONNECT_SERVICE_ERROR,
        ERROR_TYPE_OTHER_ERROR,
        ERROR_TYPE_LOADING,
        ERROR_TYPE_NO_COUPON;
    };
    
    private static final String TAG = "JalrodexErrorStateView";
    
    /**
     * Public and static, so every instance shares it; it is the fallback message for
     * ERROR_TYPE_NO_DATA_CUSTOM_TIP when showText is null.
     */
    public static String mCustomTipText = "自定义提示";
    
    private View mContentView;
    
    private View mContentViewId;
    
    /**
     * Fallback message for ERROR_TYPE_NO_DATA and ERROR_TYPE_NO_COUPON when showText is null.
     */
    private String mNoDateTile = "无数据";
    
    private ErrorType mCurrentErrorType;
    
    private ImageView mErrorIcon;
    
    private TextView mErrorAbout;
    
    /**
     * Visible only in the ERROR_TYPE_NO_NET state; it is hidden at construction and again at the
     * start of every refleshState call.
     */
    private TextView next_cont;
    
    private View.OnClickListener mClickListener;
    
    /**
     * The view this panel swaps with, set by initErrorView; only ERROR_TYPE_NO_ERROR makes it
     * visible.
     */
    private View mOtherView;
    


	/**
	 * Taken from the icon's drawable in both loading states; the cast needs R.drawable.animation
	 * to be an AnimationDrawable.
	 */
	private AnimationDrawable animationDrawable;
    
    public JalrodexErrorStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentView = View.inflate(context, R.layout.jalrodex_error_state_view, null);
        
        mContentViewId = mContentView.findViewById(R.id.layout_jalrodex_error_id);
        
        mErrorIcon = (ImageView) mContentView.findViewById(R.id.jalrodex_error_icon);
        next_cont = (TextView) mContentView.findViewById(R.id.next_cont);
        next_cont.setVisibility(View.GONE);
        mErrorAbout = (TextView) mContentView.findViewById(R.id.textView_jalrodex_error_about);
        
        // Fills the parent in both directions so the panel covers the whole area it stands in for.
        addView(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
        // Taps are caught on the inner layout rather than on this view itself, and are handled in
        // onClick.
        mContentViewId.setOnClickListener(this);
    }
    
    public void initErrorView(View failView, View.OnClickListener l) {
        // Throws only when both are null, so either alone may be null; refleshState reads
        // mOtherView in every handled state, so failView must be non-null before it runs, and a
        // null l makes taps throw.
        if (failView == null && l == null) {
            throw new RuntimeException("params otherView and tryClickListener can not be null");
        }
        mClickListener = l;
        mOtherView = failView;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_jalrodex_error_id:
                if (mClickListener != null) {
                    mClickListener.onClick(this);
                } else {
                    // A tap that arrives before initErrorView supplied a listener throws rather
                    // than being ignored.
                    throw new RuntimeException("JalrodexErrorStateView no init");
                }
                break;
            
            default:
                break;
        }
    }
    
    public void refleshState(ErrorType errorType, String showText) {
        next_cont.setVisibility(View.GONE);
        switch (errorType) {
            // Only this case shows next_cont. It is set back to GONE before every switch, so it
            // is hidden in any other state.
            case ERROR_TYPE_NO_NET:
                mOtherView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                
                mErrorIcon.setImageResource(R.drawable.jalrodex_error_no_data);
                // The message comes from the application's resources, not this view's context, and
                // showText is ignored here.
                String msg = JalroDexApplication.getInstance().getResources().getString(R.string.error_no_net_connected);
                next_cont.setVisibility(View.VISIBLE);
                next_cont.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线 
                mErrorAbout.setText(msg);
                mContentView.invalidate();
                break;
            case ERROR_TYPE_NO_ERROR:
            	// The panel is hidden here, yet its icon still gets the loading animation and
            	// starts it.
            	mContentView.setVisibility(View.GONE);
            	mOtherView.setVisibility(View.VISIBLE);
            	mErrorIcon.setImageResource(R.drawable.animation);
            	mErrorAbout.setText("正在加载…");
            	animationDrawable = (AnimationDrawable) mErrorIcon.getDrawable();
            	animationDrawable.start();
            	break;
            case ERROR_TYPE_NO_COUPON:
                mOtherView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                
                mErrorIcon.setImageResource(R.drawable.my_coupon_no_data_bg);
                // showText replaces the default only when non-null, so an empty string shows as
                // empty text; null falls back to mNoDateTile.
                if (showText != null) {
                    mErrorAbout.setText(showText);
                } else {
                    mErrorAbout.setText(mNoDateTile);
                }
                mContentView.invalidate();
                break;
            case ERROR_TYPE_NO_DATA:
                
                mOtherView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                
                mErrorIcon.setImageResource(R.drawable.jalrodex_error_no_data);
                if (showText != null) {
                    mErrorAbout.setText(showText);
                } else {
                    mErrorAbout.setText(mNoDateTile);
                }
                mContentView.invalidate();
                break;
                
            case ERROR_TYPE_CONNECT_SERVICE_ERROR:
                mOtherView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                
                mErrorIcon.setImageResource(R.drawable.jalrodex_error_no_data);
                // Fixed message from resources; showText plays no part in this state.
                String msg1 = JalroDexApplication.getInstance().getResources().getString(R.string.error_connect_service_failure);
                mErrorAbout.setText(msg1);
                mContentView.invalidate();
                break;
                
            case ERROR_TYPE_OTHER_ERROR:
                
                mOtherView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                
                mErrorIcon.setImageResource(R.drawable.jalrodex_error_no_data);
                // Fixed message from resources, with the same icon as the other error states;
                // showText is ignored.
                String msg2 = JalroDexApplication.getInstance().getResources().getString(R.string.error_other_errors);
                mErrorAbout.setText(msg2);
                mContentView.invalidate();
                break;
            
            case ERROR_TYPE_NO_DATA_CUSTOM_TIP:
                mOtherView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                
                mErrorIcon.setImageResource(R.drawable.jalrodex_error_no_data);
                // Same fallback rule as ERROR_TYPE_NO_DATA, but the default is the shared
                // mCustomTipText.
                if (showText != null) {
                    mErrorAbout.setText(showText);
                } else {
                    mErrorAbout.setText(mCustomTipText);
                }
                mContentView.invalidate();
                break;
                
            case ERROR_TYPE_LOADING:
                // Unlike ERROR_TYPE_NO_ERROR, the panel stays visible, so the running animation
                // can be seen.
                mOtherView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                mErrorIcon.setImageResource(R.drawable.animation);
                mErrorAbout.setText("正在加载…");
                
                animationDrawable = (AnimationDrawable) mErrorIcon.getDrawable();
                animationDrawable.start();
                mContentView.invalidate();
                break;
                
            default:
                break;
        }
    }
}
