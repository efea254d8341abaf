/*
 * Shows the ratings of the user passed in the intent, under a toolbar whose background depends on
 * whether that user has a header background. Ratings are fetched from userRatingsService once in
 * onCreate, with results observed on the io scheduler, and again on every onStart, with results
 * observed on the main thread. Every subscription goes into one CompositeDisposable, which is
 * disposed in onDestroy. A successful result for request 2531 makes the fragment reload its
 * ratings.
 */
package com.peldarex.android.ui.item;

import common.AccountRepository;

import ratings.ResultConsumer;

import com.peldarex.android.ui.item.Hilt_UserRatingsActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import com.peldarex.android.ui.item.UserRatingsTitleCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.peldarex.android.R;
import com.peldarex.android.ui.item.fragment.UserRatingsFragment;
import com.peldarex.elisa.core.entity.User;

import app.account.SessionManager2;
import provider.ActivityProvider;
import app.compat.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.BiConsumerSingleObserver;

import javax.inject.Inject;

public class UserRatingsActivity extends Hilt_UserRatingsActivity implements ActivityProvider {
    @Inject public AccountRepository userRatingsService;
    @Inject public SchedulerProvider schedulers;
    public SessionManager2 sessionManager;
    public UserRatingsFragment ratingsFragment;
    /**
     * Holds the subscriptions from onCreate and from each onStart; they are disposed together only
     * in onDestroy, so onStart subscriptions build up over repeated starts.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null if the intent lacks the user.id.key extra, and in that case onCreate finishes the
     * activity.
     */
    public User user = null;

    @Override
    public final FragmentActivity getHostActivity() {
        return this;
    }

    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any result other than OK leave the list as it is.
        if (requestCode == 2531) {
            if (resultCode == Activity.RESULT_OK) {
                ratingsFragment.loadRatings(true);
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_user_feedbacks);

        // The hasExtra check makes both a missing intent and a missing key give null.
        this.user = (this.getIntent() == null || !this.getIntent().hasExtra("user.id.key")) ? null : (User) this.getIntent().getParcelableExtra("user.id.key");

        // if the user is null, we cannot show anything
        if (this.user == null) {
            // Returns before the fragment lookup, the toolbar setup and the first fetch, so
            // ratingsFragment stays null.
            this.finish();
            return;
        }

        this.ratingsFragment = (UserRatingsFragment) this.getSupportFragmentManager().findFragmentById(R.id.user_feedbacks_fragment);

        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            final ActionBar currentActionBar = this.getSupportActionBar();
            if (currentActionBar != null) {
                // A user with a header background gets a transparent bar; any other user gets the
                // default background color.
                if (user.hasHeaderBackground)
                    currentActionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.action_bar_transparent));
                else
                    currentActionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.shp_background_default)));
            }

        }

        // observeOn also uses io, so ResultConsumer runs on a background thread, not the main
        // thread; on first launch both this fetch and the onStart fetch run.
        final Disposable d =
                this.userRatingsService
                        .getRatings()
                        .subscribeOn(this.schedulers.io())
                        .observeOn(this.schedulers.io())
                        .subscribe(new ResultConsumer(this, 4), new app.session.ResultConsumer(1));
        this.disposables.add(d);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        this.disposables.dispose();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // reload the ratings on every start
        final Single single = this
                .userRatingsService
                .getRatings()
                .subscribeOn(this.schedulers.io())
                .observeOn(this.schedulers.mainThread());

        // BiConsumerSingleObserver passes the callback either the value or the error, with the
        // other argument null.
        final UserRatingsTitleCallback callback = new UserRatingsTitleCallback(this, 17);
        final BiConsumerSingleObserver observer = new BiConsumerSingleObserver<>(callback);
        single.subscribe(observer);

        // The observer itself is the Disposable added here, so onDestroy also stops this fetch.
        this.disposables.add(observer);
    }
}
