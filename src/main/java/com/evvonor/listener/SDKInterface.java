/*
 * Base class a channel adapter extends to bridge the game and a platform SDK; the listeners in
 * this package read and write its state. The expected order is init, login, then pay. login stops
 * until the subclass sets isInit, and pay returns silently until a token exchange succeeds. Login
 * data flows through loginResult to LoginTokenListener, and pay flows through requestPay and
 * OrderVerifyTask to payResult. Each outcome is also reported through logPort.
 */
package com.evvonor.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvonor.bean.FPayInfos;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.bean.FUserInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.utils.FSDKLoginResultTokenUtils;
import com.evvonor.utils.NetworkLogUtils;
import com.evvonor.utils.SystemUtil;
import com.evvonor.utils.Utils;
import com.evvonor.utils.VersionReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK接口模板，实现相应接口方法
 * 
 */
public abstract class SDKInterface {
	// ~ Static fields/initializers
	// =====================================================================================
	protected static final String TAG = SDKInterface.class.getSimpleName();
	
	/**
	 * init does not set this; the subclass must set it, or login always shows the toast and
	 * returns.
	 */
	protected boolean isInit = false;
	protected Activity initActivity;
	protected Activity loginActivity;
	protected Activity juPayActivity;
	
	protected FInitListener mInitListener;
	protected FLoginListener mLoginListener;
	protected FPayListener mPayListener;
	protected FExitListener mExitListener;
	protected FUserInfo loginInfo;
	protected FPayInfos payInfo;
	
	protected boolean isloginSuccess = false;
	protected String orderId;
	protected List params;
	
	/**
	 * exitDialog uses this as the dialog's context, and nothing here assigns it, so it must be set
	 * before exitDialog is called.
	 */
	protected Context context;

	/**
	 * cp_order_id is added only for a non-empty order id; role details go to NetworkLogUtils
	 * separately from the map.
	 */
	protected void logPort(Context context, String action, String status,
			FRolerInfo gameRolerInfo, String orderId) {
		Map<String, String> args = new HashMap();
		args.put("company_id", getCompanyId());
		args.put("union_id", getPlatId(context));
		args.put("action", action);
		args.put("status", status);
		if (!TextUtils.isEmpty(orderId)) {
			args.put("cp_order_id", orderId);
		}
		NetworkLogUtils.logUtils(context, args, gameRolerInfo);
	}

	protected void init(Activity act, FInitListener initCb) {
		initActivity = act;
		mInitListener = initCb;
		AppConfig.SDK_VERSION = VersionReader.readVersion(act);
		AppConfig.GAME_VERSION = SystemUtil.getAppVersionName(act);
		AppConfig.PACKAGE_NAME = SystemUtil.getAppPackageName(act);
		// The int is prefixed with an empty string to store it as text, so 1001 becomes "1001".
		AppConfig.GAMEID = ""+Utils.getIntMetaData(act, AppConfig.META_NAME_GAMEID);
		AppConfig.GAMEKEY = Utils.getStrMetaData(act, AppConfig.META_NAME_GAMEKEY);
		AppConfig.GAMESCREEN = Utils.getIntMetaData(act, "FSCREENTYPE");
		
		act.setRequestedOrientation(AppConfig.GAMESCREEN==0 ? 
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	protected void login(Activity act, FLoginListener loginCb) {
		loginActivity = act;
		mLoginListener = loginCb;
		// Besides storing the activity and listener, this base method only checks init; it starts
		// no login request.
		if (!isInit) {
			Toast.makeText(loginActivity,
					"游戏初始化启动失败，请您重启游戏！", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	protected void loginResult(Map loginParams) {
		FSDKLoginResultTokenUtils.LoginResultToken(loginActivity,
				getPlatId(loginActivity), loginParams, new LoginTokenListener(this));
	}

	/**
	 * 返回登陆参数
	 * @param json
	 */
	protected abstract void getLoginParams(JSONObject json);

	/**
	 * Clearing guid keeps no session id from an earlier login; mLoginListener must already be set
	 * by login.
	 */
	protected void loginFailed(String msg) {
		AppConfig.guid = "";
		isloginSuccess = false;
		mLoginListener.onLoginFailed(msg);
		logPort(loginActivity, "login", "failed", null, null);
	}

	protected void loginCancel() {
		// A cancel is logged with status failed, the same as a real failure.
		mLoginListener.onLoginCancel();
		logPort(loginActivity, "login", "failed", null, null);
	}

	protected void pay(Activity act, FPayInfos payInfo,FPayListener payCb) {
		// With no successful login this returns without any callback to the game.
		if(!isloginSuccess) return;
		this.juPayActivity = act;
		this.mPayListener = payCb;
		this.payInfo = payInfo;
		
		params = new ArrayList();
	}

	protected void requestPay() {
		// The order check uses juPayActivity and params set by pay, so pay must run first.
		new OrderVerifyTask(this, juPayActivity, AppConfig.PayUrl, params, true,
				"支付参数验证中...").run();
	}
	
	/**
	 * 返回支付参数
	 * @param params
	 */
	protected abstract void payResult(Map params);

	protected void paySuccess() {
		// orderId is the server's order_id, not the game's order id that payLogPort logs.
		mPayListener.onSuccess(orderId);
		payLogPort("success");
	}

	protected void payFailed(String msg) {
		mPayListener.onFail(msg);
		payLogPort("failed");
	}

	protected void payCancel() {
		mPayListener.onCancel();
		payLogPort("failed");
	}

	/**
	 * Each pay outcome is logged twice, as pay and as role_pay; payInfo must already be set by
	 * pay.
	 */
	protected void payLogPort(String status) {
		logPort(juPayActivity, "pay", status, payInfo.getGameRolerInfo(),
				payInfo.getOrderId());
		logPort(juPayActivity, "role_pay", status,
				payInfo.getGameRolerInfo(), payInfo.getOrderId());
	}
	
	protected abstract void logout(Activity act, FLogoutListener logoutCb);

	protected abstract void exit(Activity act, FExitListener exitCb);

	protected void exitDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setMessage("是否确定要退出?");
		b.setTitle("提示");
		b.setPositiveButton("确定", new ExitDialogListener(this));
		// The cancel button has no listener, so it only closes the dialog.
		b.setNegativeButton("取消", null);
		AlertDialog exitDialog = b.create();
		exitDialog.show();
	}

	protected abstract void floatApi(Activity act, boolean state);

	protected abstract void showAccountCenter(Activity act);

	/**
	 * Maps the QH_ codes to log actions, always with status success; unknown codes are ignored.
	 */
	protected void submitExtraData(Activity act, int dataType,FRolerInfo gameRolerInfo){
		switch (dataType) {
		case FRolerInfo.QH_LOGIN_GAME:
			logPort(act, "role_login", "success", gameRolerInfo, null);
			break;
		case FRolerInfo.QH_LEVEL_UP:
			logPort(act, "role_update", "success", gameRolerInfo, null);
			break;
		case FRolerInfo.QH_CREATE_ROLE:
			logPort(act, "role_create", "success", gameRolerInfo, null);
			break;
		case FRolerInfo.QH_EXIT_GAME:
			logPort(act, "role_logout", "success", gameRolerInfo, null);
			break;
		case FRolerInfo.QH_ROLE_PAY:
			logPort(act, "role_pay", "success", gameRolerInfo, null);
			break;
		}
	}

	/**
	 * This union id is sent with every log entry and with the login token exchange.
	 */
	protected abstract String getPlatId(Context context);

	protected abstract String getCompanyId();

	protected abstract boolean IsSupportUserCenter();

	protected abstract void OnActivityResult(Activity act, int requestCode,
			int resultCode, Intent data);

	protected abstract void OnReStart(Activity act);

	protected abstract void OnStart(Activity act);

	protected abstract void OnResume(Activity act);

	protected abstract void OnPause(Activity act);

	protected abstract void OnStop(Activity act);

	protected abstract void OnDestory(Activity act);

	protected abstract void OnNewIntent(Intent intent);
}
