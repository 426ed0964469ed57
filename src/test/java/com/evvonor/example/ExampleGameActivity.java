/*
 * Each step starts from the previous step's success callback. Init success calls login, and login
 * success submits the role and then pays, so any failure ends the chain with only its own message
 * shown. sampleRole and sampleOrder are public and static so the tests build the same data.
 */
package com.evvonor.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evvonor.bean.FPayInfos;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.bean.FUserInfo;
import com.evvonor.listener.ChannelSDK;
import com.evvonor.listener.FInitListener;
import com.evvonor.listener.FLoginListener;
import com.evvonor.listener.FPayListener;

/**
 * The game's part, as a short example: the manifest's FSDK_MAINACTIIVTY names it. It inits the SDK, logs in,
 * submits role data, pays a sample order and forwards its lifecycle; each callback's result is shown.
 */
public class ExampleGameActivity extends Activity {
	/**
	 * getInstance returns the one process-wide SDK, so every activity shares its init and login
	 * state.
	 */
	private final ChannelSDK sdk = ChannelSDK.getInstance();
	/**
	 * Package-visible so that ExampleRun can wait for a pay line in its text.
	 */
	TextView shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shown = new TextView(this);
		setContentView(shown);
		sdk.init(this, new FInitListener() {
			public void onSuccess() { show("init: success"); login(); }
			public void onFail() { show("init: failed"); }
		});
	}

	private void login() {
		sdk.login(this, new FLoginListener() {
			public void onSuccess(FUserInfo userInfo) {
				show("login: success, token " + userInfo.getToken());
				// Sent right after login and before pay, with the role-login type. submitExtraData
				// returns nothing, so the next line only records that it was sent.
				sdk.submitExtraData(ExampleGameActivity.this, FRolerInfo.QH_LOGIN_GAME, sampleRole());
				show("role data: role login submitted");
				pay();
			}
			public void onLoginFailed(String msg) { show("login: failed, " + msg); }
			public void onLoginCancel() { show("login: cancelled"); }
			public void onLogoutSuccess() { show("logout: success"); }
		});
	}

	private void pay() {
		// The current millisecond clock makes each order id unique, as "cp" followed by that
		// number.
		sdk.pay(this, sampleOrder("cp" + System.currentTimeMillis(), "u1001"), new FPayListener() {
			public void onSuccess(Object orderId) { show("pay: paid, order " + orderId); }
			public void onFail(Object failure) { show("pay: failed, " + failure); }
			public void onCancel() { show("pay: unpaid (cancelled)"); }
		});
	}

	private void show(String line) {
		shown.append(line + "\n");
		System.out.println(line); // on a device this reaches logcat
	}

	public static FRolerInfo sampleRole() {
		FRolerInfo role = new FRolerInfo();
		role.setRole_Id("r1");
		role.setRole_Name("Hero");
		role.setRole_Grade("10");
		role.setRole_Balance("0");
		role.setRole_Vip("1");
		role.setRole_UserParty("none");
		role.setServer_Id("1");
		role.setServer_Name("S1");
		return role;
	}

	public static FPayInfos sampleOrder(String orderId, String uid) {
		FPayInfos pay = new FPayInfos();
		pay.setOrderId(orderId);
		pay.setProId("gems60");
		pay.setProName("60 gems");
		pay.setProDes("a pack of 60 gems");
		// The SDK sends this 600 both as money and as product price, for one unit.
		pay.setProPrice(600);
		pay.setProAmount(1);
		pay.setServerId("1");
		pay.setGameRolerInfo(sampleRole());
		pay.setExchangeRate(10);
		pay.setGameMoneyName("gem");
		pay.setUid(uid);
		// No extend value is set, so the pay request carries no user-extend parameter.
		pay.setNotifyUrl("http://game.example/notify");
		return pay;
	}

	@Override
	protected void onRestart() { super.onRestart(); sdk.OnReStart(this); }

	@Override
	protected void onStart() { super.onStart(); sdk.OnStart(this); }

	@Override
	protected void onResume() { super.onResume(); sdk.OnResume(this); }

	/**
	 * The teardown hooks notify the SDK before calling super, while restart, start and resume
	 * notify it after.
	 */
	@Override
	protected void onPause() { sdk.OnPause(this); super.onPause(); }

	@Override
	protected void onStop() { sdk.OnStop(this); super.onStop(); }

	@Override
	protected void onDestroy() { sdk.OnDestory(this); super.onDestroy(); }

	@Override
	protected void onNewIntent(Intent intent) { super.onNewIntent(intent); sdk.OnNewIntent(intent); }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded unfiltered, with requestCode and resultCode as received.
		sdk.OnActivityResult(this, requestCode, resultCode, data);
	}
}
