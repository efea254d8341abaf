/*
 * Shows an item's media images as swipeable full-screen pages under a loading overlay. onCreate
 * reads the item and start page from the launching intent, puts a PhotoPagerAdapter into the
 * ViewPager and the page indicator, then jumps to the start page. Each page starts its own image
 * load through an ImageLoadCallback. Those callbacks fill the adapter's loadedPages set, and that
 * set decides whether selecting a page shows or hides the overlay. The close button finishes the
 * activity, and so does pinching out past the minimum scale.
 */
package com.peldarex.android.ui.item;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashSet;
import java.util.Set;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen pager over one item's media. It reads the item from the "com.peldarex.android.item"
 * extra and an optional start page from "currentPgr". Without an item it finishes itself.
 */
public class ShpMediaGallery extends Activity
{
    /**
     * Package-visible so ImageLoadCallback can compare its page with the current item.
     */
    ViewPager viewPager;
    private PhotoPagerAdapter adapter;
    private View loadingContainer;
    /**
     * Stays 0 unless the item has more than one media URL and the intent carries currentPgr.
     */
    private int initialPage = 0;
    private PeldarexItem item;
    protected Logger.ClassLogger logger = Logger.forClass(getClass());

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.media_gallery);

        this.loadingContainer = this.findViewById(R.id.loading_progress_bar_container);
        ProgressBar loadingProgressBar = (ProgressBar) this.findViewById(R.id.loading_progress_bar);

        loadingProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#3cce69"), PorterDuff.Mode.SRC_IN);

        Button closeButton = (Button) this.findViewById(R.id.media_gallery_close_button);

        final ShpMediaGallery gallery = this;

        closeButton.setOnClickListener( new View.OnClickListener() {

            @Override
            public final void onClick(View v)
            {
                // The fade must be set right after finish() so that it replaces the default exit
                // animation.
                gallery.finish();
                gallery.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }

        });

        Intent i = this.getIntent();

        if (i != null && i.getExtras() != null)
        {
            // If no item is found, the views are still built and the activity finishes further
            // down.
            item = i.getExtras().getParcelable("com.peldarex.android.item");

            if (item != null) {
                // Initialize initialPage
                if (item.getMediaUrlCount() > 1 && i.getExtras().containsKey("currentPgr")) {
                    this.initialPage = i.getExtras().getInt("currentPgr");
                }
            }
        }

        // Created before the pager is set up because the page listener reads its loadedPages. With
        // a null item getCount is 0, so no page is created.
        adapter = new PhotoPagerAdapter();

        // Setup viewpager
        viewPager = (ViewPager) this.findViewById(R.id.media_gallery_view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int i, float v, int i2) {
                // Nothing
            }

            @Override
            public final void onPageSelected(int position) {
                // Show loading only if the picture has not been loaded yet
                if (!gallery.adapter.loadedPages.contains(position)) {
                    gallery.showLoading();
                } else {
                    gallery.hideLoading();
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                // Nothing
            }
        });
        viewPager.setAdapter(adapter);

        // Setup viewpager indicator
        CirclePageIndicator indicator = (CirclePageIndicator) this.findViewById(R.id.media_gallery_view_pager_indicator);
        indicator.setViewPager(viewPager);

        // Page 0 is shown first, so the overlay appears unless that page's load has already been
        // recorded as finished, whether it succeeded or failed.
        if (!adapter.loadedPages.contains(0)) {
            showLoading();
        }

        if (this.item == null)
        {
            this.finish();
        } else {
            // The indicator is hidden for zero or one media URL and shown for two or more.
            if(item.getMediaUrlCount() < 2) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }

            if (item.getMediaUrlCount() > 1) {
                // When this changes the page, onPageSelected sets the overlay for it. For example,
                // currentPgr 2 out of 4 URLs selects the third page.
                viewPager.setCurrentItem(this.initialPage);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            // Screens are tracked only when an item was read; without one the activity is already
            // finishing.
            if (this.item != null)
            {
                PeldarexApplication.getScreenTracker().trackScreen("/item/media_gallery/");
                PeldarexApplication.getSectionTracker().trackSection("Service/Rubrikenmaerkte/Rubrikenmaerkteueberblick", "/item/media_gallery/");
            }
        } catch (Exception e) {
            // A tracking failure is logged and swallowed, so resuming goes on.
            logger.logException(e);
        }
    }

    /**
     * Both overlay methods accept a null container. They are called by the page listener and by
     * ImageLoadCallback.
     */
    public final void hideLoading() {
        if (this.loadingContainer != null) {
            this.loadingContainer.setVisibility(View.INVISIBLE);
        }
    }

    public final void showLoading() {
        if (this.loadingContainer != null && this.loadingContainer.getVisibility() != View.VISIBLE) {
            this.loadingContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * Creates one PhotoView per media entry. Of its zoom callbacks, b() closes the whole gallery
     * and a() only logs.
     */
    final class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Positions whose load has finished, successfully or not. In this code they are only ever
         * added, never removed, not even when destroyItem drops the page.
         */
        Set<Integer> loadedPages = new HashSet<Integer>();

        // Outer activity, used by the image load callbacks
        final ShpMediaGallery gallery = ShpMediaGallery.this;

        public final void a() {

            Logger.debug("ShpMediaGallery onZoomInView");

        }

        public final void b() {
            Logger.debug("ShpMediaGallery onZoomOutOfView");
            // Calls the outer activity's finish(), which closes the gallery from inside a page.
            finish();
        }


        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            Logger.debug("instating image: "+position);
            // Create view
            PhotoView view = new PhotoView(container.getContext());
            view.setMaxScale(2f);
            // Pinching in calls a(); pinching out while already at the smallest scale calls b().
            view.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> {
                if (scaleFactor < 1f && view.getScale() <= view.getMinimumScale()) {
                    b();
                } else if (scaleFactor > 1f) {
                    a();
                }
            });

            // Start loading
            String mediaUrl = item.getMediaItem(position).getUrl();
            if (TextUtils.isEmpty(mediaUrl)) {
                mediaUrl = item.getDefaultMediaUrl();
            }

            // Caps the requested width at twice the screen width. On a 1080 px screen the limit is
            // 2160, so a 4000 px image gets "?width=2160" appended, while a 1600 px image is
            // requested unchanged.
            int currentWidth = 2*getResources().getDisplayMetrics().widthPixels;
            if (item.getMediaItem(position).getWidth() > currentWidth) {
                mediaUrl += "?width=" + currentWidth;
            }

            Logger.debug("ShpMediaGallery instantiateItem, url: " + mediaUrl);

            // Now just add PhotoView to ViewPager and return it
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The placeholder stays until the callback sets the bitmap, and it remains if the load
            // fails.
            view.setImageResource(R.drawable.default_item_black);
            ImageLoadCallback callback = new ImageLoadCallback(this, position, view);
            Picasso.get().load(mediaUrl).into(callback);

            // The tag holds a strong reference to the callback for as long as the page exists.
            // Picasso keeps Targets only weakly, so an untagged callback could be
            // garbage-collected before the image arrives.
            view.setTag(callback);

            return view;
        }

        @Override
        public final int getCount()
        {
            // The page count equals the item's media URL count, or zero without an item.
            return item == null ? 0 : item.getMediaUrlCount();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            Logger.debug("ShpMediaGallery destroyItem: "+position);
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the PhotoView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

    }
}
