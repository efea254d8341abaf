/*
 * An auto-complete text field that shows a clear icon at its right edge while it holds text, and
 * empties itself when that icon is tapped. Each of the three constructors attaches the same
 * TextWatcher, which adds or removes the icon as the text length moves to or from zero, and
 * registers the view as its own touch listener. onTouch clears the text only when the icon is
 * showing, the finger lifts, and the lift lands inside the icon's horizontal area.
 */
package com.peldarex.android.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.peldarex.elisa.ui.R2;

public class ShpClearableAutoCompleteTextView
extends AppCompatAutoCompleteTextView
implements View.OnTouchListener {
    /**
     * Field initializers run after the superclass constructor but before each constructor body, so
     * resources are available here and the watchers can use the drawable. The same drawable is
     * shown as the icon and also sets the width of the tap area in onTouch.
     */
    private Drawable clearDrawable = this.getResources().getDrawable(R2.drawable.ic_onboarding_close);

    public ShpClearableAutoCompleteTextView(Context context) {
        super(context);
        // The icon appears with the first character and disappears when the length returns to
        // zero. Programmatic changes fire this too, including the setText("") in onTouch.
        this.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 0) {
                    ShpClearableAutoCompleteTextView.this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    ShpClearableAutoCompleteTextView.this.setCompoundDrawablesWithIntrinsicBounds(null, null, ShpClearableAutoCompleteTextView.this.clearDrawable, null);
                }
            }
        });
        this.setOnTouchListener(this);
    }

    public ShpClearableAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The same watcher and listener setup as the one-argument constructor.
        this.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 0) {
                    ShpClearableAutoCompleteTextView.this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    ShpClearableAutoCompleteTextView.this.setCompoundDrawablesWithIntrinsicBounds(null, null, ShpClearableAutoCompleteTextView.this.clearDrawable, null);
                }
            }
        });
        this.setOnTouchListener(this);
    }

    public ShpClearableAutoCompleteTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The same watcher and listener setup as the one-argument constructor.
        this.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 0) {
                    ShpClearableAutoCompleteTextView.this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    ShpClearableAutoCompleteTextView.this.setCompoundDrawablesWithIntrinsicBounds(null, null, ShpClearableAutoCompleteTextView.this.clearDrawable, null);
                }
            }
        });
        this.setOnTouchListener(this);
    }

    /**
     * Returns false on every path, so the view's normal touch handling, such as focus, cursor
     * placement and the dropdown, still runs, even after a clear.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, and it is null exactly when
        // the watcher has removed the icon for empty text.
        if (this.getCompoundDrawables()[2] == null) {
            return false;
        }
        // Acts only on action 1, MotionEvent.ACTION_UP, so the text clears when the finger lifts,
        // not when it presses down.
        if (motionEvent.getAction() != 1) {
            return false;
        }
        // Clear the text when the clear icon on the right was tapped
        if (motionEvent.getX() > this.getWidth() - this.getPaddingRight() - this.clearDrawable.getIntrinsicWidth()) {
            this.setText("");
        }
        return false;
    }

}
