/*
 * onCreate reads the current account's user, falling back to a new User when it is null, and keeps
 * it in a field. onStart then picks the tracked screen path from the same isProSeller result that
 * chose the toolbar title. The fragment is added only when the container does not already hold
 * one. The toolbar's home button behaves like the back key.
 */
package com.peldarex.android.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import app.compat.ViewUtils2;
import com.peldarex.elisa.core.entity.User;

/**
 * Hosts SettingsFragment under a toolbar whose title depends on the user's peldarexPlus flag.
 */
public class ProSellerSettingsActivity extends AppCompatActivity {
   @BindView(R.id.settings_toolbar)
   Toolbar settingsToolbar;
   private SettingsFragment settingsFragment;
   private User user;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_proseller_settings);
      ViewUtils2.setUpWindow(this);
      // bind must follow setContentView, because it looks up settings_toolbar in the inflated
      // layout. Without that order, setSupportActionBar below would receive no toolbar.
      ButterKnife.bind(this);
      User user = PeldarexApplication.getCurrentAccount().getUser();
      if(user == null) {
         user = new User();
      }

      this.user = user;
      this.setSupportActionBar(this.settingsToolbar);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.getSupportActionBar().setDisplayShowTitleEnabled(false);
      if(this.user.isProSeller()) {
         this.settingsToolbar.setTitle(R.string.Peldarex_plus_preferences);
      } else {
         this.settingsToolbar.setTitle(R.string.Settings);
      }

      FragmentManager fragmentManager = this.getSupportFragmentManager();
      // After a configuration change the FragmentManager restores the fragment into
      // R.id.settings_fragment. Reusing it here keeps a second copy from being added on top.
      if(fragmentManager.findFragmentById(R.id.settings_fragment) != null) {
         this.settingsFragment = (SettingsFragment)fragmentManager.findFragmentById(R.id.settings_fragment);
      }

      if(this.settingsFragment == null) {
         this.settingsFragment = SettingsFragment.newInstance();
         fragmentManager.beginTransaction().add(R.id.settings_fragment, this.settingsFragment).commit();
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      // peldarexPlus users are tracked under a different screen path, while both paths share the
      // same page category.
      if(this.user != null && this.user.isProSeller()) {
         PeldarexApplication.getScreenTracker().trackScreen("/shpockplus_preferences/");
         PeldarexApplication.getPageViewTracker().trackPageView("Service/Rubrikenmaerkte/Sonstiges", "/shpockplus_preferences/");
      } else {
         PeldarexApplication.getScreenTracker().trackScreen("/settings/");
         PeldarexApplication.getPageViewTracker().trackPageView("Service/Rubrikenmaerkte/Sonstiges", "/settings/");
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      boolean handled;
      // The up arrow enabled in onCreate is handled like the back key and consumes the event; any
      // other item goes to the superclass.
      if(itemId == android.R.id.home) {
         this.onBackPressed();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }
}
