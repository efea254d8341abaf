package com.peldarex.android.ui.myshpocktab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import android.widget.FrameLayout;

import app.account.AccountRepository;
import com.peldarex.android.R;
import com.peldarex.android.core.common.entity.User;
import com.peldarex.android.ui.myshpocktab.WatchlistSubType;
import com.peldarex.android.utils.AppUtils;
import core.common.data.di.resolver.ComponentResolver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * One page of the My Peldarex tab (0 News, 1 Selling, 2 Watching, 3 Profile). The selling and
 * watching pages have the filter last chosen for them, which the tab reads when it tracks a page
 * view, and hold the user's list of that filter: a {@link WatchlistFragment} of type "sell" or
 * "buy" (the lists that the tab's "myshpock_reload_data" message reloads) of the stored account's
 * user, whose rows tell a seller's deal from a buyer's by it. The other pages are empty (no page of the first commit).
 */
public class MyPeldarexListFragment extends Fragment {
    private static final String ARG_PAGE = "page";

    private static WatchlistSubType sellingFilter = WatchlistSubType.SELLING;
    private static WatchlistSubType watchingFilter = WatchlistSubType.WATCHING;

    private Disposable accountLoad;

    public static MyPeldarexListFragment newInstance(int page) {
        MyPeldarexListFragment fragment = new MyPeldarexListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    public static WatchlistSubType getSellingFilter() {
        return sellingFilter;
    }

    public static WatchlistSubType getWatchingFilter() {
        return watchingFilter;
    }

    public int getPage() {
        return getArguments() != null ? getArguments().getInt(ARG_PAGE) : 0;
    }

    /** The filter of this page's list; the news and profile pages have none. */
    @Nullable
    public WatchlistSubType getFilter() {
        switch (getPage()) {
            case 1:
                return sellingFilter;
            case 2:
                return watchingFilter;
            default:
                return null;
        }
    }

    /**
     * The list sets its own toolbar as the screen's action bar, as it does on a screen of its own; in the tab that
     * toolbar is hidden and the tab's header toolbar is made the action bar again, with its Settings item.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment list, @NonNull View view, @Nullable Bundle state) {
                view.findViewById(R.id.toolbar).setVisibility(View.GONE);
                ((AppCompatActivity) requireActivity()).setSupportActionBar((Toolbar) requireParentFragment().requireView().findViewById(R.id.header_toolbar));
                ActionBar bar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setDisplayShowTitleEnabled(false);
            }
        }, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getFilter() != null) {
            FrameLayout list = new FrameLayout(inflater.getContext());
            list.setId(R.id.container);
            return list;
        }
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getFilter() != null && getChildFragmentManager().findFragmentById(R.id.container) == null) {
            AccountRepository accounts = (AccountRepository) ComponentResolver.getAppComponent(requireContext()).accountRepositoryProvider.get();
            this.accountLoad = accounts.getAccount().observeOn(AndroidSchedulers.mainThread()).subscribe(account -> addList(account.getUser()), error -> addList(new User()));
        }
        reload();
    }

    private void addList(User user) {
        Bundle args = new Bundle();
        args.putString("type", getPage() == 1 ? "sell" : "buy");
        args.putParcelable("subtype", getFilter());
        args.putParcelable("user", user);
        WatchlistFragment list = new WatchlistFragment();
        list.setArguments(args);
        getChildFragmentManager().beginTransaction().add(R.id.container, list).commitAllowingStateLoss();
    }

    /** A list page has its list reloaded under its current filter; the other pages are empty. */
    public void reload() {
        if (getFilter() != null) {
            AppUtils.sendBroadcastMessage(requireContext(), getPage() == 1 ? "watchlist_sell_reload_data" : "watchlist_buy_reload_data");
        }
    }

    @Override
    public void onDestroyView() {
        if (this.accountLoad != null) {
            this.accountLoad.dispose();
        }
        super.onDestroyView();
    }
}
