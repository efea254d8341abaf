/*
 * Shows an app-rating dialog built from a layout resource and keeps that layout across recreation.
 * showRateDialog first removes any fragment already tagged dialogRate, then shows a new
 * ShpRateDialogFragment under the same tag. The fragment inflates its layout, sets the title text
 * and colour, records a screen view and gives each of its three buttons a listener told apart by
 * an index.
 */
package com.peldarex.android;

import app.nav.routes.ScreenRoute;

import logging.TaggedLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resources10.RateDialogClickListener;

/**
 * The app rating alert.
 *
 */
public final class Appirater {

   public static final TaggedLogger logger = new TaggedLogger(Appirater.class.getSimpleName());

   public static void showRateDialog(AppCompatActivity activity) {
      try {
         FragmentManager fm = activity.getSupportFragmentManager();

         // remove old dialog
         FragmentTransaction ft = fm.beginTransaction();
         // The cast assumes anything under this tag is a ShpRateDialogFragment; a mismatch lands
         // in the catch below and is only logged.
         ShpRateDialogFragment prevDialogFragment = (ShpRateDialogFragment) fm.findFragmentByTag("dialogRate");
         if (prevDialogFragment != null) {
            ft.remove(prevDialogFragment);
         }
         // The removal is committed as its own transaction, separate from the one that show
         // commits.
         ft.commit();

         ShpRateDialogFragment fragment = new ShpRateDialogFragment();
         // Set as a field rather than as fragment arguments, so a fragment recreated by the system
         // has 0 until onCreate reads the value back from saved state.
         fragment.layoutRes = R.layout.unit_dialog_rate;
         fragment.show(fm, "dialogRate");

      } catch (Exception ex) {
         // Any failure, including a commit in an illegal fragment state, is logged and swallowed,
         // and no dialog appears.
         logger.logError("Error while opening RateDialogFragment");
      }
   }

   /**
    * The UI for rating the app
    *
    * */
   public static class ShpRateDialogFragment extends DialogFragment {

      public static final int DEFAULT_LAYOUT_RES = 0;
      public int layoutRes;

      @Override
      public void onCreate(@Nullable Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);

         // The key must match the one written in onSaveInstanceState.
         if (savedInstanceState != null) {
            // reset layoutRes
            layoutRes = savedInstanceState.getInt("layoutRes");
         }
      }

      @Nullable
      @Override
      public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
         @Nullable Bundle savedInstanceState) {
         // With attachToRoot true, inflate returns the container itself when one is passed, so the
         // lookups below then search the container.
         final View v = inflater.inflate(layoutRes, container, true);

         TextView title = v.findViewById(R.id.txt_title);
         title.setText(getResources().getString(R.string.appirater_message_title));
         title.setTextColor(getResources().getColor(R.color.appirater_light_green_star));

         // The rating popup screen is tracked each time the view is created, including after recreation.
         app.payment.dropin.ScreenTracker.trackScreen(this, new ScreenRoute(27));

         // The three buttons differ only in the second argument, 0, 1 or 2.
         v.findViewById(R.id.btn_rate).setOnClickListener(new RateDialogClickListener(this, 0));
         v.findViewById(R.id.btn_rate_later).setOnClickListener(new RateDialogClickListener(this, 1));
         v.findViewById(R.id.btn_rate_no).setOnClickListener(new RateDialogClickListener(this, 2));

         return v;
      }

      @Override
      public void onSaveInstanceState(@NonNull Bundle outState) {
         super.onSaveInstanceState(outState);

         outState.putInt("layoutRes", layoutRes);
      }
   }
}
