/*
 * Serves as the store's root: each onCreateView returns a new vertical LinearLayout over a
 * bordered background, full width and wrapping its height. The view and the inflater are kept in
 * public fields for later use.
 */
package com.peldarex.android.ui.iap.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.peldarex.android.R;

/* Root fragment of the store; builds an empty vertical container as its view */

public class MainStoreFragment extends Fragment {

    public MainStoreCallback callback;
    public LinearLayout rootLayout;
    public LayoutInflater layoutInflater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement MainStoreCallback.
        callback = (MainStoreCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so callback and the fields carry over, but
        // onCreateView still runs again and replaces rootLayout.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setBackgroundResource(R.drawable.iap_background_with_borders);
        rootLayout.setLayoutParams(
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT)
		);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        return rootLayout;
    }

    /**
     * Declares no methods; onAttach only checks the host's type.
     */
    public interface MainStoreCallback { }
}
