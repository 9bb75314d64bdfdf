/*
 * Maps the QdSdkBase API onto the Matrix game-center SDK. init sets Matrix up in the Application,
 * onCreate binds the game Activity, and pay and onExit each start a Matrix ContainerActivity whose
 * extras are built in a Bundle. Replies arrive in two IDispatcherCallback fields that parse the
 * JSON and forward the result to the static LcaoPayCallback or LcaoExitCallback saved by the
 * latest pay or onExit call. onCreate must run before pay or onExit, since both use mActivity and
 * the pay path also reads appName.
 */
package com.vellalia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.vellalia.callback.LcaoExitCallback;
import com.vellalia.callback.LcaoPayCallback;
import com.vellalia.qihoo.gamecenter.sdk.demosp.payment.QihooPayInfo;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class QdSdk extends QdSdkBase {
		
	private static QdSdk instance = null;
	
	/**
	 * Each of these two static callbacks is replaced by every pay or onExit call, and the result
	 * handlers always use the latest one.
	 */
	private static LcaoPayCallback payCallback;
	
	private static LcaoExitCallback exitCallback;

	
	public static QdSdkBase getInstance() {
		return getQdSdk();
	}
	
	/**
	 * Creates the instance when the field is still null; getInstance returns it through this
	 * method.
	 */
	public static QdSdk getQdSdk() {
		if (instance == null) {
			synchronized (QdSdk.class) {
				instance = new QdSdk();
			}
		}
		return instance;
	}
	
	private static String appName = null;
	private static String orderId = "";
	
	/**
	 * Order data from the most recent pay call, kept so that mPayCallback can report mOrderId and
	 * mPayCode when the reply arrives.
	 */
	private String mOrderId;
	private String mPayCode;
	private String mProductName;
	
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Log.i("Qd", "activity onCreate");
          		
		mActivity = activity;
	    // Looks up the string resource named app_name in the activity's own package at run time;
	    // if no such resource exists, the id is 0 and getString throws
	    // Resources.NotFoundException.
	    appName=mActivity.getResources().getString(mActivity.getResources().getIdentifier("app_name", "string",mActivity.getPackageName()));

	       // 初始化matrix			
		Matrix.setActivity(mActivity, new CPCallBackMgr.MatrixCallBack(){

			@Override
			public void execute(Context arg0, int arg1, String arg2) {
				
			}}, false);
	    }
    
    @Override
    public void init(Application app) {
    	// Runs from SdkDemoApplication.onCreate; the base init runs first and then Matrix is
    	// initialized with the Application.
    	super.init(app);
    	Log.i("Qd", "app init");
 	// 初始化Application
     	Matrix.initInApplication(app);

 		//qd info
 		if (mJSONObject != null) {			
 		 	mJSONObject.optString("SDK_AD_APPID");
 		 	mJSONObject.optString("SDK_AD_UID");
 		 	mJSONObject.optString("SDK_AD_APPKEY");
 		}
    }
    
    /**
     * Saves the callback and order data, records the order with markOrder, and starts the
     * landscape pay flow. The price is passed as a decimal string, so 600 becomes amount "600",
     * and payCode is used as the product id.
     */
    @Override
    public void pay(String orderId, String payCode, String productName,int price, LcaoPayCallback callback) {
	   	Log.i("Qd","productName:"+productName+",price:"+price);
	   	 payCallback = callback;
   	 	 mOrderId = orderId;
   	 	 mPayCode = payCode;
    	 mProductName = productName;
    	
    	 markOrder(mOrderId, mPayCode, mProductName);
	   	 doSdkPay(true, 1035, String.valueOf(price), payCode, productName);

    }


    /**
     * Reads notify_url and appUserName from the inherited mJSONObject, which must be non-null
     * here; optString gives an empty string for a missing key. The exchange rate and user id are
     * fixed, and the app order id comes from mOrderId set by pay.
     */
    private QihooPayInfo getQihooPay(String product_name,String product_id,String moneyAmount) {
        QihooPayInfo qihooPay = new QihooPayInfo();
        qihooPay.setMoneyAmount(moneyAmount);
        qihooPay.setExchangeRate("1");
        qihooPay.setProductName(product_name);
        qihooPay.setProductId(product_id);
        qihooPay.setNotifyUri(mJSONObject.optString("notify_url"));
        Log.e("qd", "notify_url:"+mJSONObject.optString("notify_url"));
        qihooPay.setAppName(appName);
        qihooPay.setAppUserName(mJSONObject.optString("appUserName"));
        qihooPay.setAppUserId("1888");
        orderId = UUID.randomUUID().toString();
		orderId = orderId.replaceAll("-", "");
		qihooPay.setAppOrderId(mOrderId);
        return qihooPay;
    }
 
    /**
     * 获取支付Intent
     */
    protected Intent getPayIntent(boolean isLandScape, QihooPayInfo pay, int functionCode) {

        // Copies each QihooPayInfo field into the Bundle, with screen_orientation true meaning
        // landscape.
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);

        bundle.putString("amount", pay.getMoneyAmount());
        bundle.putString("product_name", pay.getProductName());
        bundle.putString("product_id", pay.getProductId());
        bundle.putString("notify_uri", pay.getNotifyUri());
        bundle.putString("app_name", pay.getAppName());
        bundle.putString("app_user_name", pay.getAppUserName());
        bundle.putString("app_user_id", pay.getAppUserId());
        bundle.putString("app_order_id", pay.getAppOrderId());
        bundle.putInt("function_code", functionCode);
	
        Intent intent = new Intent(mActivity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * Matrix.invokeActivity starts the container and routes its reply to mPayCallback;
     * function_code is set both in the Bundle and as a direct extra, with the same value.
     */
    protected void doSdkPay(boolean isLandScape, int functionCode, String amount, String product_id,String product_name) {
        QihooPayInfo payInfo = getQihooPay( product_name,  product_id, amount);
        Intent intent = getPayIntent(isLandScape, payInfo, functionCode);
        intent.putExtra("function_code", functionCode);
        Matrix.invokeActivity(mActivity, intent, mPayCallback);
    }
    
	/**
	 * 支付回调
	 */
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.e("Qd","-------mPayCallback, data is " + data);

			
			// An empty or null reply is reported as a failure with the message payFaild.
			if(TextUtils.isEmpty(data)){
				payCallback.payFaild("payFaild");
			}else{
			JSONObject jsonRes;
			try {
					jsonRes = new JSONObject(data);
					// optInt returns 0 when error_code is absent or not a number, so such a reply
					// takes the success branch.
					final int errorCode = jsonRes.optInt("error_code");
					Log.e("Qd","-------errorCode----" + errorCode);

				// For example, {"error_code":5,"error_msg":"x"} reaches the default branch and
				// reports "errorCode:5;errorMsg:x".
				switch (errorCode) {
				case 0:
					// markOrder runs again here, after the earlier call made in pay.
					markOrder(mOrderId, mPayCode, mProductName);
					payCallback.paySuccess(mOrderId,mPayCode);
					break;
				case -1:
					payCallback.payCancel();
					break;
				// -2 is also reported as success, like 0 but without the extra markOrder call.
				case -2:
					payCallback.paySuccess(mOrderId,mPayCode);
					break;
				default: {
		    		String error_msg = jsonRes.optString("error_msg");
					payCallback.payFaild("errorCode:"+errorCode+";errorMsg:"+error_msg);
					break;
				}

				}
			} catch (JSONException e1) {
				// A reply that is not valid JSON only prints the stack trace, and no
				// LcaoPayCallback method is called.
				e1.printStackTrace();
			}
			}
			
			
		}
	};


	/**
	 * Starts the container with function_code 2050 and an empty ui_background_pictrue value, and
	 * its reply goes to mQuitCallback.
	 */
	protected void doSdkQuit(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("ui_background_pictrue", "");
		bundle.putInt("function_code", 2050);
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(mActivity, intent, mQuitCallback);
}
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {

		// which defaults to -1 when absent. A value of 0 does nothing, while -1 or any other value
		// calls exitCallback.Exit(). Any exception, including unparsable data, is printed and no
		// callback runs.
		@Override
		public void onFinished(String data) {
	         //quit result
			try {
				JSONObject json = new JSONObject(data);
				final int which = json.optInt("which", -1);	
				 Log.e("Qd","-------quit which" + which);
				 json.optString("label");
				switch (which) {
				case 0:

					break;
				case -1:
				default:
					exitCallback.Exit();
					break;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

    @Override
    public void onPause() {
        super.onPause();
        Log.i("Qd", "activity onPause");
       // Exceptions from Matrix are swallowed here and in onResume, so the Activity lifecycle call
       // always completes.
       try{ Matrix.onPause(mActivity);}catch(Exception e){}
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Qd", "activity onResume");
        try {
            Matrix.onResume(mActivity);
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onExit(LcaoExitCallback callback) {
    	Log.i("Qd", "activity onExit");


    	// The callback must be stored before the quit flow starts, because mQuitCallback reads
    	// this static field when the reply arrives.
    	exitCallback = callback;
    	doSdkQuit(true);


    }
}
