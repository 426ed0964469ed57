/*
 * Drives ChannelSDK against a local server and the channel platform class, checking listener
 * calls, toasts and the reports the server receives. Each test starts with a fresh activity, a
 * server keyed with the game key, a reset singleton and an empty guid, so no state carries over.
 * Calls records what the game would see. Asynchronous steps are awaited with TestSupport.await,
 * either on a listener event or on a report with a given action and status.
 */
package com.evvonor.listener;

import static com.evvonor.example.ExampleGameActivity.sampleOrder;
import static com.evvonor.example.ExampleGameActivity.sampleRole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.evvonor.TestSupport;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.bean.FUserInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.stubs.SdkServerStub;
import com.evvonor.utils.Utils;
import com.example.channel.ChannelPlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
	private SdkServerStub server;
	private Activity game;
	private ChannelSDK sdk;
	private final Calls calls = new Calls();

	@Before
	public void setUp() throws Exception {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		server = SdkServerStub.start(Utils.getStrMetaData(game, AppConfig.META_NAME_GAMEKEY));
		// A new instance brings its own platform and flags. Otherwise isInit and login state would
		// leak from one test into the next.
		ChannelSDK.instance = null;
		// Starts each test from an empty guid. The failed-login test sets its own value to check
		// that it gets cleared.
		AppConfig.guid = "";
		sdk = ChannelSDK.getInstance();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void initReadsTheGameSettingsAndReportsSuccess() {
		sdk.init(game, calls);
		assertEquals(Arrays.asList("init ok"), calls.events);
		// Besides reporting success, init fills these AppConfig values and sets landscape
		// orientation on the activity.
		assertEquals("1.0.0", AppConfig.SDK_VERSION);
		assertEquals("1001", AppConfig.GAMEID);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		// The init report carries the channel id from metadata as union_id.
		assertEquals("9001", report("init", "success").get("union_id"));
	}

	@Test
	public void initFailsWhenTheChannelRefusesWithoutAppId() {
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
				.applicationInfo.metaData.remove(AppConfig.META_NAME_APPID);
		sdk.init(game, calls);
		assertEquals(Arrays.asList("init fail"), calls.events);
		report("init", "failed");
		sdk.login(game, calls);
		// Still one event, because login after a failed init calls no listener.
		assertEquals(1, calls.events.size());
	}

	@Test
	public void loginHandsTheServerTokenToTheGame() {
		login();
		assertFalse(calls.user.getToken().isEmpty());
		// The token given to the game equals AppConfig.tokenKey. The guid in the login report is
		// the one stored in AppConfig.
		assertEquals(AppConfig.tokenKey, calls.user.getToken());
		assertFalse(AppConfig.guid.isEmpty());
		assertEquals(AppConfig.guid, report("login", "success").get("guid"));
		// Neither the guid nor the token may appear in any log message.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(AppConfig.guid) || item.msg.contains(AppConfig.tokenKey));
		}
	}

	@Test
	public void loginBeforeInitOnlyToasts() {
		sdk.login(game, calls);
		// Login before init only shows a toast. The platform never gets an account and no listener
		// is called.
		assertEquals("游戏初始化启动失败，请您重启游戏！", ShadowToast.getTextOfLatestToast());
		assertTrue(calls.events.isEmpty());
		assertNull(sdk.platform.account);
	}

	@Test
	public void loginFailsOrCancelsAsTheServerAndChannelAnswer() {
		// A non-empty guid is set first, to show that a refused server login clears it to empty.
		AppConfig.guid = "earlier";
		server.refuseLogin = true;
		sdk.init(game, calls);
		sdk.login(game, calls);
		TestSupport.await(() -> calls.events.contains("login failed"));
		assertEquals("", AppConfig.guid);
		report("login", "failed");

		// This time the channel itself answers CANCEL, which reaches onLoginCancel without any
		// server round trip.
		sdk.platform.loginAnswer = ChannelPlatform.CANCEL;
		sdk.login(game, calls);
		assertEquals("login cancel", calls.events.get(calls.events.size() - 1));
	}

	@Test
	public void paidOrderGivesTheServerOrderIdWithPayReports() {
		login();
		// Without this flag the platform answers the payment with CANCEL, as
		// unpaidOrderIsCancelled shows.
		sdk.platform.paid = true;
		sdk.pay(game, sampleOrder("cp-1", "u1"), calls);
		TestSupport.await(() -> calls.events.contains("pay ok"));
		// The game receives the server's order id, which starts with SO. The game's own cp-1
		// appears only in the pay report.
		assertTrue(String.valueOf(calls.payResult).startsWith("SO"));
		assertEquals(sdk.orderId, calls.payResult);
		assertEquals("cp-1", report("pay", "success").get("cp_order_id"));
		// A paid order also yields a role_pay report carrying the sample role r1.
		assertEquals("r1", report("role_pay", "success").get("role_id"));
	}

	@Test
	public void unpaidOrderIsCancelled() {
		login();
		sdk.pay(game, sampleOrder("cp-2", "u1"), calls);
		TestSupport.await(() -> calls.events.contains("pay cancel"));
		report("pay", "failed");
		report("role_pay", "failed");
	}

	@Test
	public void payStopsBeforeLoginAndOnAMissingField() throws Exception {
		sdk.init(game, calls);
		// This pay before login must send nothing. The empty order id after login is stopped by
		// the field check with a toast.
		sdk.pay(game, sampleOrder("cp-3", "u1"), calls);
		login();
		sdk.pay(game, sampleOrder("", "u1"), calls);
		assertEquals("订单号不能为空!", ShadowToast.getTextOfLatestToast());
		// Waits and drains the looper so that any stray order would reach the server before the
		// emptiness check.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertTrue(server.orders.isEmpty());
	}

	@Test
	public void refusedOrderToastsAndReportsFailed() {
		login();
		// An order with an empty uid is refused. The result is a failed pay report and a toast,
		// but no pay listener call.
		sdk.pay(game, sampleOrder("cp-4", ""), calls);
		report("pay", "failed");
		assertEquals("订单验证参数有误！", ShadowToast.getTextOfLatestToast());
		assertFalse(calls.events.toString().contains("pay "));
	}

	@Test
	public void logoutReachesBothListenersThenFailsWithNobodySignedIn() {
		login();
		sdk.logout(game, calls);
		// Events 0 and 1 are init and login. Logout then calls the logout listener first and the
		// login listener's onLogoutSuccess second.
		assertEquals(Arrays.asList("logout ok", "login logout"), calls.events.subList(2, 4));
		report("logout", "success");
		sdk.logout(game, calls);
		// A second logout, with nobody signed in, gives the logout listener's onFail as event 4.
		assertEquals("logout fail", calls.events.get(4));
		sdk.pay(game, sampleOrder("cp-5", "u1"), calls);
		// Pay after logout adds no event, because the login flag was cleared.
		assertEquals(5, calls.events.size());
	}

	@Test
	public void exitCallsOnExitOnlyFromOk() {
		sdk.exit(game, calls);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Pressing the negative button only closes the dialog and must not call onExit.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(calls.events.isEmpty());
		sdk.exit(game, calls);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("exit"), calls.events);
	}

	@Test
	public void roleDataSendsTheRoleReportOfEachType() throws Exception {
		sdk.init(game, calls);
		// Type 99 is not a known role type and must produce no report. Each of the five known
		// types produces one, which with init's report makes six.
		sdk.submitExtraData(game, 99, sampleRole());
		int[] types = { FRolerInfo.QH_LOGIN_GAME, FRolerInfo.QH_LEVEL_UP, FRolerInfo.QH_CREATE_ROLE,
				FRolerInfo.QH_EXIT_GAME, FRolerInfo.QH_ROLE_PAY };
		for (int type : types) {
			sdk.submitExtraData(game, type, sampleRole());
		}
		TestSupport.await(() -> server.reports.size() >= 6);
		// An extra wait, so that a seventh report, if one were sent, would arrive before the exact
		// count check.
		Thread.sleep(300);
		TreeSet<String> actions = new TreeSet<>();
		for (Map<String, String> report : server.reports) {
			actions.add(report.get("action"));
			if (report.get("action").startsWith("role_")) {
				assertEquals("Hero", report.get("role_name"));
			}
		}
		assertEquals(6, server.reports.size());
		// A TreeSet sorts the actions, so the expected text is in alphabetical order, not call
		// order.
		assertEquals("[init, role_create, role_login, role_logout, role_pay, role_update]", actions.toString());
	}

	@Test
	public void floatAccountCentreAndLifecycleReachTheChannel() {
		sdk.floatApi(game, true);
		assertTrue(sdk.platform.floatShown);
		sdk.floatApi(game, false);
		assertFalse(sdk.platform.floatShown);
		// The platform reports that it has an account centre, and each open increments its
		// counter.
		assertTrue(sdk.IsSupportUserCenter());
		sdk.showAccountCenter(game);
		assertEquals(1, sdk.platform.accountCentreOpened);

		sdk.OnActivityResult(game, 1, Activity.RESULT_OK, null);
		sdk.OnReStart(game);
		sdk.OnStart(game);
		sdk.OnResume(game);
		sdk.OnPause(game);
		sdk.OnStop(game);
		sdk.OnDestory(game);
		sdk.OnNewIntent(new Intent());
		// The On… methods reach the platform in call order, recorded under the platform's own
		// names, such as onDestroy.
		assertEquals(Arrays.asList("onActivityResult", "onRestart", "onStart", "onResume", "onPause", "onStop",
				"onDestroy", "onNewIntent"), sdk.platform.lifecycle);
	}

	private void login() {
		sdk.init(game, calls);
		sdk.login(game, calls);
		// Finishes once calls.user is non-null, meaning the login success listener has fired.
		TestSupport.await(() -> calls.user);
	}

	private Map<String, String> report(String action, String status) {
		// Returns the first report that matches both action and status, polling until one arrives
		// or 10 s pass.
		return TestSupport.await(() -> {
			for (Map<String, String> report : server.reports) {
				if (action.equals(report.get("action")) && status.equals(report.get("status"))) {
					return report;
				}
			}
			return null;
		});
	}

	/** The game's listeners, each call written down; init always comes first, so a later onSuccess/onFail is logout's. */
	static class Calls implements FInitListener, FLoginListener, FPayListener, FLogoutListener, FExitListener {
		/**
		 * Listener calls as short labels in arrival order. Tests compare list positions, so the
		 * order matters.
		 */
		final List<String> events = new ArrayList<>();
		/**
		 * Set only by login success. The tests' login helper waits until it is non-null.
		 */
		FUserInfo user;
		Object payResult;

		public void onSuccess() { events.add(events.isEmpty() ? "init ok" : "logout ok"); }
		public void onFail() { events.add(events.isEmpty() ? "init fail" : "logout fail"); }
		public void onSuccess(FUserInfo userInfo) { user = userInfo; events.add("login ok"); }
		public void onLoginFailed(String msg) { events.add("login failed"); }
		public void onLoginCancel() { events.add("login cancel"); }
		public void onLogoutSuccess() { events.add("login logout"); }
		/**
		 * Keeps the order object passed on success, which the paid-order test compares with
		 * sdk.orderId.
		 */
		public void onSuccess(Object orderId) { payResult = orderId; events.add("pay ok"); }
		public void onFail(Object msg) { events.add("pay fail"); }
		public void onCancel() { events.add("pay cancel"); }
		public void onExit() { events.add("exit"); }
	}
}
