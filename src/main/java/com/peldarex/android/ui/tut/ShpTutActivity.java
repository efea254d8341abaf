/*
 * Runs a three-page swipeable tutorial with a parallax background and decides, through a stored
 * preference and a session flag, whether it should be shown at all. Two pager adapters feed the
 * foreground text pages and the background images into the parallax view, and a page-change
 * listener keeps currentPage and page-view tracking in step with swiping. The close and register
 * buttons both mark the tutorial finished in TabHostHelper and finish the activity; register first
 * opens login when no user is logged in. Analytics events use one-based page numbers, and the
 * registerClicked flag decides whether onPause reports the tutorial as closed.
 */
package com.peldarex.android.ui.tut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldarex.android.R;
import com.peldarex.android.ShpTextView;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.ui.customviews.ParalaxView;
import com.peldarex.android.ui.customviews.ShpButton;
import com.peldarex.android.ui.login.LoginActivity;
import com.peldarex.android.ui.tab.host.helpers.TabHostHelper;
import com.peldarex.android.utils.Logger;
import com.peldarex.android.utils.AppUtils;
import com.viewpagerindicator.CirclePageIndicator;

public class ShpTutActivity extends Activity implements View.OnClickListener {
	/*
	 * CONSTANS
	 */
	private static final String TUTORIAL_PREFERNCE = "app.tut_pref";

	/**
	 * Sets the foreground page count; the background adapter returns its own literal 3, so both
	 * must change together to keep text pages and background images aligned.
	 */
	private static final int TUT_PAGER_PAGES = 3;

	/*
	 * Logger
	 */
	private Logger.ClassLogger logger = Logger.getLogger(this.getClass());

	/*
	 * UI
	 */
	private ParalaxView pager;
	private LayoutInflater inflater;

	/*
	 * OTHER
	 */
	public int currentPage = 0;
	/**
	 * Set only by the register button, before finish(), so that the onPause that follows does not
	 * log "tut_closed".
	 */
	private boolean registerClicked = false;

	/**
	 * True only when the session's "skip_tutorial" flag is false (false is also the default) and
	 * the preference was never written, since -1 is the read default; markTutorialSeen's value 1
	 * turns it off.
	 */
	public static boolean shouldShowTutorial(Context context) {
		return !PeldarexApplication.getSession().getBoolean("skip_tutorial", false) && PreferenceManager.getDefaultSharedPreferences(context).getInt(TUTORIAL_PREFERNCE, -1) == -1;
	}

	/**
	 * Any stored value other than -1 suppresses the tutorial; apply() writes in the background
	 * without blocking the caller.
	 */
	public static void markTutorialSeen(Context context){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(TUTORIAL_PREFERNCE, 1).apply();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Tablets get sensor landscape unless the portrait_only resource forces portrait; every
		// phone is locked to portrait.
		if(!getResources().getBoolean(R.bool.portrait_only) && AppUtils.isTablet()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		inflater = LayoutInflater.from(this);

		setContentView(R.layout.tut);

		pager = (ParalaxView) findViewById(R.id.tut_pager);
		CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.tut_pager_indicator);
		TextView close = (TextView) findViewById(R.id.tut_close);
		ImageView closeImage = (ImageView) findViewById(R.id.tutorial_close_image);
		ShpButton register = (ShpButton) findViewById(R.id.tut_register);

		TutorialPageAdapter tutorialAdapter = new TutorialPageAdapter();
		TutorialBackgroundAdapter bgAdapt = new TutorialBackgroundAdapter();

		// Foreground and background adapters are separate so the parallax view can move the images
		// and the text pages independently.
		pager.setForegroundAdapter(tutorialAdapter);
		pager.setBackgroundAdapter(bgAdapt);

		pageIndicator.setViewPager(pager.viewPager);

		close.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		register.setOnClickListener(this);

		// ViewPager does not call onPageSelected for the page shown first, so page 1 is tracked
		// here by hand.
		trackPage(1);

		// The listener is attached to syncedPager, while the indicator above is bound to
		// viewPager.
		pager.syncedPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int arg0) {

			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageSelected(int arg0) {
				// Holds the selected position, and the close and register events report this
				// value plus one.
				currentPage = arg0;
				trackPage(arg0 + 1);
			}
		});

		// On API 21 and above the status bar is made translucent so the tutorial layout extends
		// beneath it.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Takes a one-based position, e.g. 2 gives "/tutorial/2/"; the zone tracker always receives
	 * the same placeholder path whatever the page, and any tracking exception is logged so swiping
	 * and onCreate carry on.
	 */
	private void trackPage(int position) {
		try {
			String pagePath = "/tutorial/" + position + "/";
			PeldarexApplication.getTracker().trackPageView(pagePath);
			PeldarexApplication.getZoneTracker().trackPage("Service/Rubrikenmaerkte/Sonstiges", "/tutorial/<tutorial page>/");
		} catch (Exception e) {
			logger.logException(e);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tutorial_close_image:
			case R.id.tut_close:
				try {
					// Converts the zero-based currentPage into the one-based label used by the
					// page views, e.g. the third page reports "3".
					int beforeCurrentPage = currentPage + 1;
					PeldarexApplication.getTracker().trackEvent("Tutorial", "Close", String.valueOf(beforeCurrentPage), null);
				} catch (Exception e) {
					logger.logException(e);
				}
				// The finished flag is set before finish() so TabHostHelper has it when control
				// returns from the tutorial.
				TabHostHelper.getInstance().setTutorialFinished(true);
				finish();
				break;
			case R.id.tut_register:
				registerClicked = true;
				// A null session is treated like a logged-in user: the tutorial simply ends
				// without opening login.
				if (PeldarexApplication.getSession() == null || PeldarexApplication.getSession().isLoggedIn()) {
					TabHostHelper.getInstance().setTutorialFinished(true);
				} else {
					Intent logIntent = new Intent(this, LoginActivity.class);
					startActivity(logIntent);
					// Lets TabHostHelper know that the login screen came from the tutorial rather
					// than from elsewhere.
					TabHostHelper.getInstance().setLoginStartedFromTutorial(true);
				}
				try {
					// Same one-based page number as on close, passed here as the event's Long
					// value instead of its label.
					long beforeCurrentPage = currentPage + 1;
					PeldarexApplication.getTracker().trackEvent("Login / Register", "Triggered", "tutorial", Long.valueOf(beforeCurrentPage));
				} catch (Exception e) {
					logger.logException(e);
				}
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Builds each text page from a fixed per-position set of title, subtitle, body and icon
	 * resources.
	 */
	final class TutorialPageAdapter extends PagerAdapter {
		private ShpTutActivity activity;

		private TutorialPageAdapter() {
			activity = ShpTutActivity.this;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public int getCount() {
			return TUT_PAGER_PAGES;
		}

		/**
		 * A position outside 0 to 2 leaves every resource id at 0, so the icon is hidden and the
		 * texts keep the layout's defaults.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			View vFrom = inflater.inflate(R.layout.tut_item, container, false);

			int iTitle = 0;
			int iOtherText = 0;
			int iIcon = 0;
			int iTeasertext = 0;

			switch (position) {
				case 0:
					iTitle = R.string.tutorial_title_1;
					iTeasertext = R.string.tutorial_text_1;
					iIcon = R.drawable.tutorial_peldarex_logo;
					iOtherText = R.string.tutorial_subtitle_1;
					break;
				case 1:
					iTitle = R.string.tutorial_title_2;
					iTeasertext = R.string.tutorial_text_2;
					iIcon = R.drawable.tutorial_camera;
					iOtherText = R.string.tutorial_subtitle_2;
					break;
				case 2:
					iTitle = R.string.tutorial_title_3;
					iTeasertext = R.string.tutorial_text_3;
					iIcon = R.drawable.tutorial_bubbles;
					iOtherText = R.string.tutorial_subtitle_3;
					break;
			}

			ImageView ivIcon = (ImageView) vFrom.findViewById(R.id.tut_item_icon);

			if (iIcon != 0) {
				ivIcon.setImageResource(iIcon);
				ivIcon.setVisibility(View.VISIBLE);
			} else {
				ivIcon.setVisibility(View.GONE);
			}

			if (iTitle != 0) {
				ShpTextView title = (ShpTextView) vFrom.findViewById(R.id.tut_item_title);
				ShpTextView text = (ShpTextView) vFrom.findViewById(R.id.tut_item_subtitle);
				ShpTextView otherText = (ShpTextView) vFrom.findViewById(R.id.tut_item_text);
				title.setText(iTitle);
				title.setSpacingBetweenLetters(1);
				// iOtherText goes to the tut_item_subtitle view (held in "text") and iTeasertext
				// to tut_item_text (held in "otherText").
				text.setText(iOtherText);
				otherText.setText(iTeasertext);
			}

			// The inflated view is both added to the container and returned as the page key, which
			// is why isViewFromObject compares by identity and destroyItem can remove the key
			// directly.
			container.addView(vFrom);
			return vFrom;
		}

		public boolean isViewFromObject(View v, Object object) {
			return v == object;
		}
	}

	/**
	 * Gives each page a full-bleed background image; a position outside 0 to 2 produces an
	 * ImageView with a null drawable.
	 */
	final class TutorialBackgroundAdapter extends PagerAdapter {
		private ShpTutActivity activity;

		private TutorialBackgroundAdapter() {
			activity = ShpTutActivity.this;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public int getCount() {
			return 3;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(activity);
			Drawable image = null;

			switch (position) {
				case 0:
					image = getResources().getDrawable(R.drawable.tutorial_bg1);
					break;
				case 1:
					image = getResources().getDrawable(R.drawable.tutorial_bg2);
					break;
				case 2:
					image = getResources().getDrawable(R.drawable.tutorial_bg3);
					break;
			}

			// CENTER_CROP fills the page and crops the overflow, so images with other aspect
			// ratios leave no empty bands.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageDrawable(image);
			container.addView(imageView);

			return imageView;
		}

		public boolean isViewFromObject(View v, Object object) {
			return v == object;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Logged on every stop of this activity, including when it is only backgrounded.
		AppUtils.logEvent(this, "splash_screen_stopped");
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Runs on every pause, so the event is also sent when the user merely leaves the app
			// during the tutorial, not only on close.
			if (!registerClicked) {
				AppUtils.logEvent(this, "tut_closed");
			}
		} catch (Exception e) {
			logger.logException(e);
		}
	}
}
