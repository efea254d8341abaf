/*
 * Hosts the rating form fragment and, on first creation, hands it the item to rate and its start
 * options from the launching intent. The item arrives either as a RatingItem or as a UserRatings
 * that ratingMapper converts; with neither, the activity finishes. The other methods pass through
 * to the fragment: step checks, opening the rate view, profile animation and hiding the loading
 * view. Back and the home button go to the fragment first and fall back to the default handling
 * only when the fragment does not consume them.
 */
package com.peldarex.android.ui.item;

import account.AddressRepository;
import app.compat.SchedulerProvider;
import app.dispatch.MultiTaskHandler;
import app.resources5.Mapper;

import com.peldarex.android.ui.item.Hilt_ShpRatingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.peldarex.android.R;
import com.peldarex.android.ui.item.fragment.ShpRatingFragment;
import com.peldarex.android.core.common.entity.SourceType;
import com.peldarex.android.core.common.entity.item.RatingItem;
import com.peldarex.android.core.common.entity.item.UserRatings;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineDispatcher;

import preferences.PrefsManager;

import session.PingSessionManager;

public class ShpRatingActivity extends Hilt_ShpRatingActivity {
    public static final int DEFAULT_FLAGS = 0;

    public ShpRatingFragment ratingFragment;

    @Inject
    public CoroutineDispatcher scope;

    @Inject
    public MultiTaskHandler postRatingsService;

    @Inject
    public AddressRepository ratingRepository;

    @Inject
    public SchedulerProvider schedulerProvider;

    @Inject
    public PrefsManager appReviewSharedPreferences;

    @Inject
    public PingSessionManager tracker;

    @Inject
    public Mapper<UserRatings, RatingItem> ratingMapper;

    /** Hides the rating form's loading view once a post has answered. */
    public static void hideLoading(ShpRatingActivity activity) {
        ShpRatingFragment.hideLoadingProgressBar(activity.ratingFragment);
    }

    /** The same as hideLoading, under the name the result and error steps call. */
    public static void hideProgress(ShpRatingActivity activity) {
        hideLoading(activity);
    }

    /**
     * The form has two steps, the choice between rating and not rating, then the rate view; the
     * rate view is the last one.
     */
    public final boolean isLastStep() {
        // True when the fragment was told to start on the rate view or an animation is still
        // pending.
        return this.ratingFragment.goToRateView || this.ratingFragment.getAnimationPending();
    }

    /** Opens the form's next step, the rate view. */
    public final void showNextStep(boolean animate) {
        this.ratingFragment.showRateView();
    }

    /** Where the rating screen was opened from, as the form holds it. */
    public final SourceType getSourceType() {
        return this.ratingFragment.invokeSource;
    }

    public final RatingItem getRatingItem() {
        // Set in onCreate from the intent, either directly or through ratingMapper.
        return this.ratingFragment.ratingItem;
    }

    /** Plays the profile pictures' first (true) or restored (false) animation. */
    public final void animateProfile(boolean first) {
        this.ratingFragment.animateProfileImages(first);
    }

    @Override
    public final FragmentActivity getHostActivity() {
        return null;
    }

    @Override
    public final void onBackPressed() {
        // The fragment gets the first chance; the default back handling runs only when the
        // fragment returns false.
        if (!this.ratingFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_rating);

        // Looked up from the fragment declared in the layout, so it can only be found after
        // setContentView.
        this.ratingFragment = (ShpRatingFragment)
                this.getSupportFragmentManager().findFragmentById(R.id.rating_fragment);

        // Runs only on first creation; on recreation the fragment's fields are not set again here.
        if (savedInstanceState == null) {
            final Intent intent = this.getIntent();
            // Without an intent the method returns without finishing and without handing the
            // fragment an item.
            if (intent == null) {
                return;
            }

            final RatingItem parcelable = intent.getParcelableExtra("elisaRatingItem");
            final UserRatings oldRatingObject = intent.getParcelableExtra("rating.item.parcelable");
            // Missing extras leave both flags true.
            final boolean goToRateView = intent.getBooleanExtra("rating.source.type", true);
            final boolean goToShareView = intent.getBooleanExtra("sharing.source.type", true);
            final SourceType invokeSource = (SourceType) intent.getSerializableExtra("invoke.source");

            boolean isOldRating = oldRatingObject != null;
            // A RatingItem takes precedence over a UserRatings when both are present; the
            // fragment's fields are set before showRatingItem so it renders with them.
            if (parcelable != null) {
                final ShpRatingFragment fragment = this.ratingFragment;
                fragment.ratingItem = parcelable;
                fragment.goToRateView = goToRateView;
                fragment.goToShareView = goToShareView;
                fragment.invokeSource = invokeSource;
                fragment.showRatingItem();
            } else if (isOldRating) {
                final ShpRatingFragment fragment = this.ratingFragment;
                // The UserRatings form is converted through ratingMapper into the RatingItem the
                // fragment works with.
                fragment.ratingItem = this.ratingMapper.map(oldRatingObject);
                fragment.goToRateView = goToRateView;
                fragment.goToShareView = goToShareView;
                fragment.invokeSource = invokeSource;
                fragment.showRatingItem();
            } else {
                // With neither kind of item there is nothing to rate, so the activity closes.
                this.finish();
            }

        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // The toolbar's up button goes through the same fragment handling as back; if the fragment
        // does not consume it, the superclass handles the item.
        if (id == android.R.id.home) {
            if (this.ratingFragment.handleBackPressed()) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
