/*
 * Builds the settings screen for pro sellers and handles changing their profile picture. Lifecycle
 * order matters: onAttach fetches the account repository from the app component, and onCreateView
 * keeps the content layout. onActivityCreated then clears that layout for a signed-in pro seller
 * and adds two sections: a profile picture row and a link to the plus account page. The picture
 * row wires an AvatarUpdater whose picker intent is launched with request code 21459, and
 * onActivityResult hands the matching result back to that updater.
 */
package com.peldarex.android.settings;

import avatar.AvatarUpdater;
import support.lib.Options;
import app.peldarex.common.settings.AvatarPickerListener;
import settingsview.OnSettingClickListener;
import app.peldarex.common.settings.ProfilePictureClickListener;
import app.compat.ViewUtils2;
import di.AppComponent;
import app.account.AccountRepository;
import app.common.base.images.glide.ComponentResolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.elisa.core.data.CoreDataService;
import com.peldarex.android.R;
import com.peldarex.elisa.core.entity.User;

import javax.inject.Inject;

public class SettingsFragment extends Fragment {

    @Inject
    public AccountRepository accountManager;

    public User user;
    public LinearLayout contentLayout;

    /**
     * View containing the avatar's ImageView
     */
    public LinkSettingsView avatarSettingView;

    public AvatarUpdater avatarPicker;

    /** A new fragment; ProSellerSettingsActivity adds it when the fragment manager holds none. */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // Only the avatar picker's request code is handled; other codes, cancelled results and
        // null data are ignored, leaving the current avatar.
        if (requestCode == 21459) {
            if (responseCode == Activity.RESULT_OK) {
                if (data != null) {
                    // process image picker result
                    avatarPicker.handleResult(data);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) ComponentResolver.getComponent(this);
        // Fills the @Inject field by hand from the component's provider; it is set before any view
        // is created.
        accountManager = (AccountRepository) component.accountRepositoryProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so user, avatarPicker and the picker's
        // listeners survive a rotation while the picker activity is open.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // onActivityCreated later fills this layout, so it must exist before that step runs.
        contentLayout = view.findViewById(R.id.settings_content);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no current user, or a user who is not a pro seller, the layout keeps whatever the
        // inflated layout already contains.
        user = PeldarexApplication.getCurrentAccount().getUser();

        if (user != null) {
            if (user.isProSeller()) {
                contentLayout.removeAllViews();

                // Your information
                contentLayout.addView(createYourInformationSettings());

                // More options
                contentLayout.addView(createMoreOptionsSettings());

            }
        }
    }

    private SettingsContainer createYourInformationSettings() {
        Context context = getContext();

        SettingsContainer yourInformationContainer = new SettingsContainer(context);
        yourInformationContainer.setHeaderText(R.string.your_information);

        ProfilePictureClickListener buttonsListener = new ProfilePictureClickListener(this);
        LinkSettingsView avatarView = new LinkSettingsView(context);
        avatarView.setTitleText(R.string.Your_profile_picture);
        avatarView.setImageLeft(null);
        avatarView.setImageRight(null);
        avatarView.setOnSettingClickListener(buttonsListener);

        // Kept in a field so the image-loaded callback below can update this row after a new
        // picture is picked.
        avatarSettingView = avatarView;

        avatarPicker = new AvatarUpdater(new Options.Default(), getActivity(), CoreDataService.from(context), "SettingsFragment");
        // Each picked and loaded image replaces the row's left image.
        avatarPicker.onImageLoaded = mediaAsset -> avatarSettingView.setImageLeft(mediaAsset);
        avatarPicker.updateListener = new AvatarPickerListener(this);
        // Launches the picker with 21459, the same code onActivityResult checks before calling
        // handleResult.
        avatarPicker.intentListener = intent -> startActivityForResult(intent, 21459);
        // Relies on user being set in onActivityCreated; the default avatar drawable covers
        // loading and failure.
        loadAvatar(this.user.getId(), ContextCompat.getDrawable(requireContext(), R.drawable.default_avatar), avatarView);
        yourInformationContainer.itemsLayout.addView(avatarView);

        return yourInformationContainer;
    }

    public final void openPeldarexPlusAccount() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getResources().getString(R.string.peldarex_plus_url)));
        startActivity(intent);
    }

    public final void loadAvatar(String userId, Drawable defaultAvatar, LinkSettingsView avatarView) {
        // Width is used for both dimensions, so the requested image is square and sized to the
        // left image view's current width.
        String avatarUrl = ViewUtils2.buildImageUrl(avatarView.leftImageView.getWidth(), avatarView.leftImageView.getWidth(), user.getAvatarUrl());
        // The ViewTarget binds the request to avatarView, and each callback writes into the row's
        // left image, falling back to defaultAvatar when Glide gives no placeholder or error
        // drawable.
        ComponentResolver.imageLoader(this).load(avatarUrl).placeholder(defaultAvatar).into(new ViewTarget<LinkSettingsView, Drawable>(avatarView) {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                view.setImageLeft(drawable);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                view.setImageLeft(placeholder != null ? placeholder : defaultAvatar);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                view.setImageLeft(errorDrawable != null ? errorDrawable : defaultAvatar);
            }
        });
    }

    private SettingsContainer createMoreOptionsSettings() {
        Context context = getContext();

        SettingsContainer container = new SettingsContainer(context);
        container.setHeaderText(R.string.More_options);

        // Back
        Drawable shopIcon = user.isCarDealer()
                ? ContextCompat.getDrawable(requireContext(), R.drawable.car_dealer_icon)
                : ContextCompat.getDrawable(requireContext(), R.drawable.shop_details_icon);
        // Forward
        Drawable disclosureIcon = ContextCompat.getDrawable(requireContext(), R.drawable.disclosure_indicator);

        // Tapping the row opens the plus account URL from resources in whatever app handles
        // ACTION_VIEW.
        OnSettingClickListener plusAccountListener = settingView -> openPeldarexPlusAccount();
        LinkSettingsView view = new LinkSettingsView(context);
        view.setTitleText(R.string.Go_to_my_Peldarex_plus_account);
        view.setImageLeft(shopIcon);
        view.setImageRight(disclosureIcon);
        view.setOnSettingClickListener(plusAccountListener);
        container.itemsLayout.addView(view);

        return container;
    }
}
