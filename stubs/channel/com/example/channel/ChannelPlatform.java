// STAND-IN, not the real thing: replaces the channel platform's SDK (its sign-in and billing services, float button,
// account centre and lifecycle hooks), which can't be had here. Only the members that the channel adapter calls.
// Its payment answers unpaid (cancelled) unless a test's own call sets paid.
package com.example.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChannelPlatform {
	public static final int OK = 0;
	public static final int FAIL = 1;
	public static final int CANCEL = 2;

	public interface Callback {
		void onResult(int code, Map<String, String> data);
	}

	/** What the next login answers: OK unless a test's own call says FAIL or CANCEL. */
	public int loginAnswer = OK;
	/** Unpaid unless a test's own call says paid. */
	public boolean paid = false;

	/** Kept so that a run can read them. */
	public String account;
	public boolean floatShown;
	public int accountCentreOpened;
	public final List<String> lifecycle = new ArrayList<>();
	private boolean initialised;

	/** Refuses without the app id that the game's manifest gives. */
	public void init(Activity act, String appId, Callback cb) {
		initialised = !TextUtils.isEmpty(appId);
		cb.onResult(initialised ? OK : FAIL, null);
	}

	public void login(Activity act, Callback cb) {
		if (!initialised || loginAnswer != OK) {
			cb.onResult(initialised ? loginAnswer : FAIL, null);
			return;
		}
		account = "ch" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L);
		Map<String, String> data = new HashMap<>();
		data.put("uid", account);
		data.put("session", UUID.randomUUID().toString());
		cb.onResult(OK, data);
	}

	public void pay(Activity act, Map<String, String> order, Callback cb) {
		cb.onResult(account == null ? FAIL : paid ? OK : CANCEL, order);
	}

	/** Fails when no account is signed in. */
	public void logout(Activity act, Callback cb) {
		int code = account == null ? FAIL : OK;
		account = null;
		cb.onResult(code, null);
	}

	public void showFloat(Activity act, boolean show) {
		floatShown = show;
	}

	public boolean hasAccountCentre() {
		return true;
	}

	public void openAccountCentre(Activity act) {
		accountCentreOpened++;
	}

	public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		lifecycle.add("onActivityResult");
	}

	public void onLifecycle(Activity act, String call) {
		lifecycle.add(call);
	}

	public void onNewIntent(Intent intent) {
		lifecycle.add("onNewIntent");
	}
}
