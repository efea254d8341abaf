/*
 * Shows a profile completion progress view with seven total steps and advances its completed count
 * each time the increment button is pressed.
 */
package com.peldarex.android.userprofile;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.R;

public class ProfileCompletionProgressViewTestActivity extends AppCompatActivity {

	@BindView(R.id.profile_completion_progress)
	ProfileCompletionProgressView profileCompletionProgressView;

	private int totalSteps = 7;
	private int clickCount = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_profile_completion_progress_view);
		// Binds through the generated binder onto the decor view, so the binding must happen after
		// setContentView.
		new ProfileCompletionProgressViewTestActivity$$ViewBinder<ProfileCompletionProgressViewTestActivity>().bind(this, getWindow().getDecorView());
		profileCompletionProgressView.setTotalSteps(totalSteps);
	}

	@OnClick(R.id.increment) void increment() {
		clickCount ++;
		// The modulo wraps the count, e.g. clicks 1 to 6 give 1 to 6 completed steps and the 7th
		// gives 0, so the view never shows all seven completed.
		profileCompletionProgressView.setCompletedSteps(clickCount % totalSteps);
	}
}
