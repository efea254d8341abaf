/*
 * Schedules and shows a one-time local incentive notification for users who are not signed in.
 * scheduleLocalPush checks for a campaign id and a stored flag, records the flag, and sets an
 * alarm that later broadcasts to this receiver. onReceive then shows the notification unless a
 * session exists or the current screen is login-related or one of two main tabs.
 */
package com.peldarex.android.receiver;

import app.peldarex.analytics.event.AnalyticsEvent;
import app.peldarex.common.feature.notification.NotificationPresenter;
import app.peldarex.common.util.BroadcastUtils;
import app.peldarex.common.util.Logging;
import app.peldarex.core.notification.NotificationData;

import helpers.HelpersKt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;

public class LocalPushReceiver extends BroadcastReceiver {

	public static Logging.Logger logger = Logging.getLogger(LocalPushReceiver.class.getSimpleName());

	/**
	 * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
	 */
	private static final long TIME_WITH_127 = 5 * 60 * 1000;

	@Override
	public void onReceive(Context context, Intent intent) {

		// A non-empty user id also counts as signed in, even if isLoggedIn reports false.
		if (PeldarexApplication.application.session.isLoggedIn() || !PeldarexApplication.application.session.getUserId().isEmpty()) {
			logger.debug("skipping showing incentive notificaton because user is logged in ");
			return;
		}

		String lastTrackedAction = PeldarexApplication.currentScreenName;
		if (!TextUtils.isEmpty(lastTrackedAction)) {
			switch (lastTrackedAction) {
				case "ShpLoginEmailVerificationActivity":
				case "ShpLoginActivity":
				case "LoginActivity":
				case "ShpLoginEmailFragment":
				case "ShpLoginForgotPasswordActivity":
				case "ChangePasswordActivity":
				case "ShpLoginOrRegisterActivity":
				case "ShpLoginSmsVerificationActivity":
				case "MainActivity.tab2":
				case "MainActivity.tab3":
					logger.debug("skipping showing incentive cause we are in " + lastTrackedAction);
					return;
			}
		}

		PeldarexApplication.application.incentiveManager.setIncentiveShown(true);

		NotificationData localNotification = new NotificationData(null, null, null, null, 0, null, 0, null, 0, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, 8388607);
		localNotification.title = context.getResources().getString(R.string.Local_incentive_notification_title);
		localNotification.tag = "_local_incentive_notification";

		new NotificationPresenter(context, localNotification, PeldarexApplication.getDependencies().notificationChannels.defaultChannel).show();
		logger.debug("shown local notification");

	}

	public static void scheduleLocalPush(final Context context) {
		if (HelpersKt.getCampaignPreferences(context).getCampaignId().isEmpty()) {
			logger.debug("campaign id empty - can't send local push");
			return;
		}
		if (BroadcastUtils.getBooleanPreference(context, "local_push_initialised", false)) {
			logger.debug("push already sent - can't send local push");
			return;
		}
		new AnalyticsEvent("local_incentive_notification_triggered").send();
		logger.debug("scheduling local push in " + TIME_WITH_127 + " ms");
		// The flag is stored before the alarm is set, so every later call returns early even if
		// this alarm never fires, for example after a reboot clears it.
		BroadcastUtils.setBooleanPreference(context, "local_push_initialised", true);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Explicitly targets this receiver, so the alarm delivers straight to onReceive;
		// FLAG_IMMUTABLE keeps the holder from filling in extras.
		PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, LocalPushReceiver.class), PendingIntent.FLAG_IMMUTABLE);
		// Elapsed realtime counts from boot, including sleep, and the wakeup type wakes the device
		// to deliver the broadcast 300000 ms from now.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_WITH_127, intent);
	}

}
