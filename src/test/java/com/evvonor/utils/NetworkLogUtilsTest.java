/*
 * Checks that NetworkLogUtils.logUtils sends one event report to a local SdkServerStub and that
 * the report carries the action and status from the argument map, the FRolerInfo fields and device
 * fields. The server is built with the same game key the app reads from its manifest, and it keeps
 * only reports whose MD5 sign matches that key. The test then waits through TestSupport.await
 * until the server's reports list has an entry, and it always stops the server.
 */
package com.evvonor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Build;

import com.evvonor.TestSupport;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.stubs.SdkServerStub;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkLogUtilsTest {

	@Test
	public void logUtilsPostsASignedReportWithRoleAndDeviceFields() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The server gets this same key and recomputes each report's sign from it, so a report
		// signed with any other key is refused and the await never finds one.
		AppConfig.GAMEKEY = Utils.getStrMetaData(app, AppConfig.META_NAME_GAMEKEY);
		SdkServerStub server = SdkServerStub.start(AppConfig.GAMEKEY);
		try {
			Map<String, String> args = new HashMap<>();
			args.put(NetworkLogUtils.ACTION, NetworkLogUtils.ACTION_ROLE_LOGIN);
			args.put(NetworkLogUtils.STATUS, NetworkLogUtils.SUCCESS);
			FRolerInfo role = new FRolerInfo();
			role.setRole_Id("r1");
			role.setRole_Name("Hero");
			role.setServer_Name("S1");
			role.setProfession_Name("Mage");
			role.setProfession_RoleName("Archmage");
			NetworkLogUtils.logUtils(app, args, role);

			// the stand-in keeps a report only when its sign holds
			Map<String, String> report = TestSupport.await(() -> server.reports.isEmpty() ? null : server.reports.get(0));
			// report is the decoded form of the first accepted request, keyed by field name, so
			// the role setters come back as role_id, role_name, role_server_name and so on.
			assertEquals("role_login", report.get("action"));
			assertEquals("success", report.get("status"));
			assertEquals("r1", report.get("role_id"));
			assertEquals("Hero", report.get("role_name"));
			assertEquals("S1", report.get("role_server_name"));
			assertEquals("Mage", report.get("role_profession_name"));
			assertEquals("Archmage", report.get("role_profession_rolename"));
			assertEquals(Build.MODEL, report.get("device_model"));
			assertEquals(app.getPackageName(), report.get("package_id"));
			// Only non-emptiness is checked here because the screen value depends on the test
			// display.
			assertFalse(report.get("device_screen").isEmpty());
		} finally {
			// Closing the socket ends the server's accept loop and frees port 8888 for the next
			// test that starts one.
			server.stop();
		}
	}
}
