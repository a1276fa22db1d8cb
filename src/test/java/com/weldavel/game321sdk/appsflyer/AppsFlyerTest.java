/*
 * Checks the AppsFlyer wrapper through what the stub logs. Initialisation must send tracking with
 * the configured key, and the level and login events must carry their event name, their values and
 * this install's uid.
 */
package com.weldavel.game321sdk.appsflyer;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static String lastSent() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppsFlyerLib");
		// Only the newest entry is read, because entries from earlier calls may still be in the
		// log.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void initSetsConfiguredKeyAndSendsTracking() {
		AppsFlyer.initAppsFlyer(context);

		// The trailing space makes the check fail when the logged key merely starts with the
		// expected one.
		assertTrue(lastSent(), lastSent().startsWith("sendTracking key=demo_appsflyer_key "));
	}

	@Test
	public void levelEventCarriesLevelAndInstallUid() {
		AppsFlyer.AFLevelEvent(context, "12");

		String sent = lastSent();
		assertTrue(sent, sent.contains("event=af_level_achieved "));
		assertTrue(sent, sent.contains("af_level=12"));
		// The stub stores the uid in preferences on its first call, so this second read matches
		// the one the event used.
		assertTrue(sent, sent.contains("af_content_id=" + AppsFlyerLib.getAppsFlyerUID(context)));
	}

	@Test
	public void loginEventCarriesInstallUid() {
		AppsFlyer.AFLoginEvent(context);

		String sent = lastSent();
		assertTrue(sent, sent.contains("event=af_login "));
		assertTrue(sent, sent.contains("af_content_id=" + AppsFlyerLib.getAppsFlyerUID(context)));
	}
}
