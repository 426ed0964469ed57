/*
 * Adapts the game-facing SDK calls to one ChannelPlatform instance. init reads the app id and
 * channel from manifest metadata and starts the platform; login and pay hand their work to the
 * platform and map its OK, CANCEL or other result codes onto the base class's success, cancel and
 * failure paths. One instance serves the whole process. The isInit and isloginSuccess flags,
 * shared with the base class, gate the calls, so init must succeed before login and login before
 * pay. pay builds a signed parameter list for requestPay, and the channel's payment screen is
 * opened later in payResult. Lifecycle and activity-result calls are forwarded one for one.
 */
package com.evvonor.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvonor.bean.FPayInfos;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.config.Key;
import com.evvonor.utils.FSDKCheckPayInfoUtils;
import com.evvonor.utils.FSDKGetPaySignUtils;
import com.evvonor.utils.MD5Utils;
import com.evvonor.utils.MyLog;
import com.evvonor.utils.NetworkLogUtils;
import com.evvonor.utils.Utils;
import com.example.channel.ChannelPlatform;

import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 渠道适配：游戏调用的SDK接口，登录与支付经渠道平台SDK完成
 */
public class ChannelSDK extends SDKInterface {
	/**
	 * Package-visible, so tests can set it to null and get a fresh instance for each case.
	 */
	static ChannelSDK instance;
	/**
	 * Each SDK instance has its own platform. Tests read and set its fields (answers, float state,
	 * lifecycle list) directly.
	 */
	final ChannelPlatform platform = new ChannelPlatform();

	/**
	 * Creation is synchronized and lazy, so concurrent first callers still share one instance.
	 */
	public static synchronized ChannelSDK getInstance() {
		if (instance == null) {
			instance = new ChannelSDK();
		}
		return instance;
	}

	@Override
	public void init(final Activity act, FInitListener initCb) {
		super.init(act, initCb);
		// The metadata is read before platform.init so that init receives the current app id. The
		// test that removes the app id expects the channel to refuse init.
		AppConfig.APPID = Utils.getStrMetaData(act, AppConfig.META_NAME_APPID);
		AppConfig.CHANNEL = Utils.getStrMetaData(act, AppConfig.META_NAME_CHANNEL);
		platform.init(act, AppConfig.APPID, new ChannelPlatform.Callback() {
			@Override
			public void onResult(int code, Map<String, String> data) {
				// isInit is written only here, from the platform's answer. While it is false,
				// login returns without calling the platform.
				isInit = code == ChannelPlatform.OK;
				if (isInit) {
					mInitListener.onSuccess();
				} else {
					mInitListener.onFail();
				}
				// A report is sent for both outcomes, so a failed init still leaves an init report
				// with status failed.
				logPort(act, NetworkLogUtils.ACTION_INIT, isInit ? NetworkLogUtils.SUCCESS : NetworkLogUtils.FAILED, null, null);
			}
		});
	}

	@Override
	public void login(Activity act, FLoginListener loginCb) {
		super.login(act, loginCb);
		// If init has not succeeded, the platform is never asked to log in. The tests expect only
		// a toast and no listener call in that case.
		if (!isInit) {
			return;
		}
		platform.login(act, new ChannelPlatform.Callback() {
			@Override
			public void onResult(int code, Map<String, String> data) {
				if (code == ChannelPlatform.OK) {
					// On OK the channel's data goes to loginResult. Any code other than OK or
					// CANCEL counts as a failure.
					loginResult(data);
				} else if (code == ChannelPlatform.CANCEL) {
					loginCancel();
				} else {
					loginFailed("channel login failed");
				}
			}
		});
	}

	@Override
	protected void getLoginParams(JSONObject json) {
		// Logs only the JSON key names. The login test asserts that no log line contains the guid
		// or the token.
		MyLog.d(TAG, "login params: " + json.names(), MyLog.getLine());
	}

	@Override
	public void pay(Activity act, FPayInfos payInfo, FPayListener payCb) {
		super.pay(act, payInfo, payCb);
		// The field check runs only once login is confirmed. With an empty order id, the tests
		// expect a toast and no order on the server.
		if (!isloginSuccess || !FSDKCheckPayInfoUtils.checkNull(act, payInfo)) {
			return;
		}
		// The channel id from metadata is used both as the union-id parameter and inside the sign,
		// so both must come from this one value.
		String unionId = getPlatId(act);
		addParam(Key.USER_ID, payInfo.getUid());
		addParam(Key.GAME_ID, AppConfig.GAMEID);
		// The price goes in as money here and again as product price below. For example, 600
		// becomes "600" in both.
		addParam(Key.MONEY, String.valueOf(payInfo.getProPrice()));
		addParam(Key.ORDER_ID, payInfo.getOrderId());
		addParam(Key.UNION_ID, unionId);
		addParam(Key.NOTIFY_URL, payInfo.getNotifyUrl());
		addParam(Key.PRODUCT_NUMBER, String.valueOf(payInfo.getProAmount()));
		addParam(Key.PRODUCT_DESC, payInfo.getProDes());
		addParam(Key.PRODUCT_ID, payInfo.getProId());
		addParam(Key.PRODUCT_NAME, payInfo.getProName());
		addParam(Key.PRODUCT_PRICE, String.valueOf(payInfo.getProPrice()));
		addParam(Key.SDK_VERSION, AppConfig.SDK_VERSION);
		addParam(Key.GAME_VERSION, AppConfig.GAME_VERSION);
		addParam(Key.ROLE_INFO, Utils.getRoleInfo(payInfo.getGameRolerInfo()));
		addParam(Key.PACKAGE_ID, AppConfig.PACKAGE_NAME);
		// Without an extend value the key is left out entirely, rather than sent as null.
		if (payInfo.getExtend() != null) {
			addParam(Key.USER_EXTEND, payInfo.getExtend());
		}
		addParam(Key.SERVER_ID, payInfo.getServerId());
		// The sign is added last. It is an MD5 of the string that FSDKGetPaySignUtils builds from
		// the order and the union id, so changing any order field it uses changes the sign.
		addParam(Key.SIGN, MD5Utils.MD5(FSDKGetPaySignUtils.getPaySign(payInfo, unionId)));
		// Sends everything that the addParam calls above collected in the inherited params list.
		requestPay();
	}

	/**
	 * Appends one name/value pair to the params list inherited from the base class. Values may be
	 * null, for example an order without a notify URL.
	 */
	@SuppressWarnings("unchecked")
	private void addParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	@Override
	protected void payResult(Map params) {
		// Uses juPayActivity, which the base class holds, rather than an activity passed in here.
		// The unpaid-order test expects CANCEL to end in payCancel.
		platform.pay(juPayActivity, params, new ChannelPlatform.Callback() {
			@Override
			public void onResult(int code, Map<String, String> data) {
				if (code == ChannelPlatform.OK) {
					paySuccess();
				} else if (code == ChannelPlatform.CANCEL) {
					payCancel();
				} else {
					payFailed("channel payment failed");
				}
			}
		});
	}

	@Override
	public void logout(final Activity act, final FLogoutListener logoutCb) {
		// logout bypasses super and asks the platform directly. With nobody signed in the platform
		// answers non-OK, so only the logout listener's onFail runs.
		platform.logout(act, new ChannelPlatform.Callback() {
			@Override
			public void onResult(int code, Map<String, String> data) {
				if (code != ChannelPlatform.OK) {
					logoutCb.onFail();
					logPort(act, NetworkLogUtils.ACTION_LOGOUT, NetworkLogUtils.FAILED, null, null);
					return;
				}
				logoutCb.onSuccess();
				// The login listener is told too. It is null if login was never called.
				if (mLoginListener != null) {
					mLoginListener.onLogoutSuccess();
				}
				logPort(act, NetworkLogUtils.ACTION_LOGOUT, NetworkLogUtils.SUCCESS, null, null);
				// Cleared only after the listeners and the report. From then on pay returns at
				// once, as the logout test checks.
				isloginSuccess = false;
			}
		});
	}

	@Override
	public void exit(Activity act, FExitListener exitCb) {
		// exitDialog reads the context and listener stored here. The test shows that onExit runs
		// only after the positive button.
		context = act;
		mExitListener = exitCb;
		exitDialog();
	}

	@Override
	public void submitExtraData(Activity act, int dataType, FRolerInfo gameRolerInfo) {
		// Role data goes entirely through the base class. In the tests, each known type produces
		// one role report and an unknown type produces none.
		super.submitExtraData(act, dataType, gameRolerInfo);
	}

	@Override
	public void floatApi(Activity act, boolean state) {
		platform.showFloat(act, state);
	}

	@Override
	public void showAccountCenter(Activity act) {
		platform.openAccountCentre(act);
	}

	@Override
	public boolean IsSupportUserCenter() {
		return platform.hasAccountCentre();
	}

	@Override
	protected String getPlatId(Context context) {
		// Read from metadata on every call instead of being cached.
		return Utils.getStrMetaData(context, AppConfig.META_NAME_CHANNELID);
	}

	@Override
	protected String getCompanyId() {
		// Meaningful only after init has stored the channel metadata.
		return AppConfig.CHANNEL;
	}

	@Override
	public void OnActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		platform.onActivityResult(act, requestCode, resultCode, data);
	}

	@Override
	public void OnReStart(Activity act) {
		// Lifecycle events reach the platform as name strings. The test expects these exact names
		// in call order.
		platform.onLifecycle(act, "onRestart");
	}

	@Override
	public void OnStart(Activity act) {
		platform.onLifecycle(act, "onStart");
	}

	@Override
	public void OnResume(Activity act) {
		platform.onLifecycle(act, "onResume");
	}

	@Override
	public void OnPause(Activity act) {
		platform.onLifecycle(act, "onPause");
	}

	@Override
	public void OnStop(Activity act) {
		platform.onLifecycle(act, "onStop");
	}

	@Override
	public void OnDestory(Activity act) {
		// Passed as onDestroy, although the override is spelled OnDestory.
		platform.onLifecycle(act, "onDestroy");
	}

	@Override
	public void OnNewIntent(Intent intent) {
		platform.onNewIntent(intent);
	}
}
