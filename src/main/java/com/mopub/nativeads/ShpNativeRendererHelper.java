/*
 * Helpers for the privacy-information icon of native ads. One method restyles an attribution icon
 * that it finds in a rendered ad view by its content description. The other fills a privacy icon
 * holder and loads its image. It then installs a two-step click listener: the first click reveals
 * the holder's text view, and only a following click opens the clickthrough URL. The listener's
 * state lives per call and is shared by the holder and its icon and text children.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mopub.common.UrlAction;
import com.mopub.common.UrlHandler;
import com.mopub.common.util.Drawables;
import com.peldarex.android.R;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

import java.util.ArrayList;

public class ShpNativeRendererHelper extends NativeRendererHelper {

	private static Logger.ClassLogger log = Logger
			.getLogger(ShpNativeRendererHelper.class);

	/**
	 * Shrinks the AdMob ad attribution icon and gives it a white background.
	 */
	public static void replacePrivacyInformationIconOfAdmob(View view) {
		// Collects every descendant whose content description matches. Only the first match is
		// restyled, and an empty list leaves the view unchanged.
		ArrayList<View> ll = new ArrayList<View>();
		view.findViewsWithText(ll, "Ad attribution icon", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

		try {
			if (ll.size() > 0) {
				// Assumes the match is a ViewGroup whose first child is an ImageView; any other
				// structure throws and ends in the catch below.
				ViewGroup icon = (ViewGroup) ll.get(0);
				ImageView iconImageView = (ImageView) icon.getChildAt(0);
				iconImageView.setBackgroundResource(R.color.white);
				iconImageView.setImageResource(R.drawable.adchoices);
				// The icon is set to 12 by 12 and the holder gets 2 of padding on each side, each
				// converted through AppUtils.toPixels, so the white box is 16 units across.
				iconImageView.getLayoutParams().height = (int) AppUtils
						.toPixels(12.0F);
				iconImageView.getLayoutParams().width = (int) AppUtils
						.toPixels(12.0F);

				int padding = (int) AppUtils.toPixels(2.0F);
				icon.setPadding(padding, padding, padding, padding);
				icon.setBackgroundResource(R.color.white);
			}
		} catch (Exception e) {
			// Any failure here, such as a bad cast or missing layout params, goes to
			// AppUtils.ExceptionHandler instead of reaching the caller.
			AppUtils.ExceptionHandler.handle(e);
		}
		
	}

	/**
	 * The click listener is registered on the holder and on both of its
	 * children (icon and text).
	 */
	public static void addPrivacyInformationIcon(
			final ViewGroup privacyInfoIconHolder, String iconImageUrl,
			final String privacyInformationClickthroughUrl) {
		// A null holder makes the whole call do nothing.
		if (privacyInfoIconHolder != null) {
			// Without a clickthrough URL the icon is cleared and the holder is hidden with
			// INVISIBLE, so it still keeps its layout space.
			if (privacyInformationClickthroughUrl == null) {
				ImageView privacyInfoImage = (ImageView) privacyInfoIconHolder
						.findViewById(R.id.ad_native_privacy_icon);
				privacyInfoImage.setImageDrawable(null);
				privacyInfoIconHolder.setOnClickListener(null);
				privacyInfoIconHolder.setVisibility(View.INVISIBLE);
			} else {

				final Context context = privacyInfoIconHolder.getContext();

				// A null context skips everything, leaving the holder's visibility and listeners
				// as they were.
				if (context != null) {
					// Without an icon URL the built-in privacy drawable is used; otherwise the
					// image is fetched by URL into the same ImageView.
					if (iconImageUrl == null) {
						ImageView privacyInfoImage = (ImageView) privacyInfoIconHolder
								.findViewById(R.id.ad_native_privacy_icon);
						privacyInfoImage
								.setImageDrawable(Drawables.NATIVE_PRIVACY_INFORMATION_ICON
										.createDrawable(context));
					} else {
						NativeImageHelper
								.loadImageView(
										iconImageUrl,
										(ImageView) privacyInfoIconHolder
												.findViewById(R.id.ad_native_privacy_icon));
					}

					// Each call builds a fresh listener, so both flags start false for every ad
					// bound to this holder.
					final View.OnClickListener onClickListener = new View.OnClickListener() {
						
						// The no-argument Handler binds to the looper of the thread calling
						// addPrivacyInformationIcon, so that thread needs a looper, and the
						// delayed runnables run on it.
						private Handler mViewHandler = new Handler();
						private Handler mIgnoreHandler = new Handler();
						private Runnable mViewRunnable;
						private Runnable mIgnoreRunnable;
						
						// this flag is used to see if the icon is already
						// expanded or not
						boolean iconExtended = false;

						/*
						 * after the url was opened, further clicks are
						 * ignored for a short time.
						 */
						boolean ignoreClick = false;

						@Override
						public final void onClick(View v) {

							Logger.debug("adChoice iconExtended: " + iconExtended
									+ " ignoreClick: " + ignoreClick);

							// Trace: a click at 0 s shows the text and schedules it to hide at 3
							// s. A click at 1 s finds iconExtended, opens the URL and drops
							// further clicks until 3 s.
							if (!ignoreClick) {
								if (iconExtended) {

									// Set before the URL is opened and cleared by the runnable
									// below after 2000 ms.
									ignoreClick = true;

									new UrlHandler.Builder()
											.withSupportedUrlActions(
													UrlAction.IGNORE_ABOUT_SCHEME,
													UrlAction.OPEN_NATIVE_BROWSER,
													UrlAction.OPEN_IN_APP_BROWSER,
													UrlAction.HANDLE_SHARE_TWEET,
													UrlAction.FOLLOW_DEEP_LINK_WITH_FALLBACK,
													UrlAction.FOLLOW_DEEP_LINK)
											.build().handleUrl(context,
													privacyInformationClickthroughUrl);
									
									iconExtended = false;

									// Removing the pending runnable restarts the 2000 ms window,
									// so an older runnable cannot clear the flag early.
									if (mIgnoreRunnable != null) {
										mIgnoreHandler.removeCallbacks(mIgnoreRunnable);
									}
									
									mIgnoreRunnable = new Runnable() {
										@Override
										public void run() {
											try {
												ignoreClick = false;
											} catch (Exception ex) {
											}
										}
									};
									
									mIgnoreHandler.postDelayed(mIgnoreRunnable, 2000l);

								} else {
									expandPrivacyInfoIcon();
								}
							}
						}

						/**
						 * expands the adChoicesIcon so the click will happen a
						 * second time.
						 */
						public final void expandPrivacyInfoIcon() {
							// Makes the next click that is not ignored open the URL instead of
							// expanding again.
							iconExtended = true;
							View tView = privacyInfoIconHolder
									.findViewById(R.id.ad_native_privacy_text);
							tView.setVisibility(View.VISIBLE);

							// Cancelling the earlier hide restarts the 3000 ms window on every
							// expanding click.
							if (mViewRunnable != null) {
								mViewHandler.removeCallbacks(mViewRunnable);
							}
							
							mViewRunnable = new Runnable() {
								@Override
								public void run() {
									try {
										View tView = privacyInfoIconHolder
												.findViewById(R.id.ad_native_privacy_text);
										tView.setVisibility(View.GONE);
									} catch (Exception ex) {
									}
								}
							};
							
							mViewHandler.postDelayed(mViewRunnable, 3000l);
						}
					};

					// One listener instance serves the holder, and the icon and text children
					// forward to it, so clicks on any of the three share the same flags.
					privacyInfoIconHolder.setOnClickListener(onClickListener);
					privacyInfoIconHolder.findViewById(
							R.id.ad_native_privacy_icon).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public final void onClick(View v) {
									onClickListener.onClick(v);
								}
							});
					privacyInfoIconHolder.findViewById(
							R.id.ad_native_privacy_text).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public final void onClick(View v) {
									onClickListener.onClick(v);
								}
							});

					// Shown only after the listeners are in place; this also undoes an INVISIBLE
					// set by an earlier call that had no URL.
					privacyInfoIconHolder.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
