/*
 * Builds and shows a dialog that cannot be cancelled. Its title, body and list of actions come
 * from the shared TermsPresenter, and taps on the list and on the positive button go back to that
 * presenter. showIfNeeded does all setup on each call where the presenter's shouldShow flag is set
 * and the dialog is not already on screen. It then records screen and section tracking events.
 * Before showing, it overwrites the presenter's activity field with this dialog's activity, so the
 * presenter works on the activity that owns the dialog.
 */
package com.peldarex.android.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.TermsPresenter;
import com.peldarex.android.core.common.entity.PeldarexMessageAction;

public final class ShpTermsDialog extends AlertDialog {
    private Activity activity;

    TermsPresenter presenter;

    private ListView termsList;

    public ShpTermsDialog(Activity activity, TermsPresenter presenter) {
        super(activity, R.style.AppCompatAlertDialogStyle);
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Returns true only when this call actually showed the dialog. It returns false if the
     * presenter says not to show or the dialog is already showing. Each successful call builds a
     * new list view and replaces every listener, so a later call after dismissal sets everything
     * up again from scratch.
     */
    public final boolean showIfNeeded() {
        boolean ok = false;
        if (this.presenter.shouldShow) {
            if (!isShowing()) {
                this.presenter.activity = this.activity;
                setTitle(this.presenter.message.getTitle());
                setMessage(this.presenter.message.getBody());
                this.termsList = new ListView(getContext());
                // Rows come from TermsPresenter.getActionTitles(), while taps index into
                // message.getActions(). Both lists must keep the same order and length for a row
                // to open its own action.
                this.termsList.setAdapter(new ArrayAdapter(getContext(), R.layout.shp_terms_dialog_item, TermsPresenter.getActionTitles()));
                this.termsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                        // The row position is used directly as the index into the action list. The
                        // action is turned into an Intent and passed to startIntent, with true as
                        // the second argument for every row tap.
                        ShpTermsDialog.this.presenter.startIntent(((PeldarexMessageAction) ShpTermsDialog.this.presenter.message.getActions().get(i)).toIntent(), true);
                    }
                });
                setView(this.termsList);
                // The real click handling is attached in the show listener so the dialog is not dismissed automatically
                setButton(-1, TermsPresenter.getPositiveButtonText(), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public final void onShow(DialogInterface dialogInterface) {
                        // The button only exists once the dialog is shown, so -1
                        // (DialogInterface.BUTTON_POSITIVE) is looked up here and not during
                        // setup. A tap then runs only onPositiveClicked.
                        Button button = ((AlertDialog) dialogInterface).getButton(-1);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                ShpTermsDialog.this.presenter.onPositiveClicked();
                            }
                        });
                    }
                });
                // Touches outside and the back key cannot cancel the dialog, so it stays up until
                // code dismisses it or the key listener below finishes the activity.
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        // Because the dialog is not cancelable, back would otherwise do nothing.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            ShpTermsDialog.this.activity.finish();
                        }
                        // The action is not checked, so both the press and the release of back
                        // reach finish(). Returning false leaves the event unconsumed.
                        return false;
                    }
                });
                show();
                // Tracking runs only on the call that actually showed the dialog, after show().
                PeldarexApplication.getScreenTracker().trackScreen("/privacy/popup/");
                PeldarexApplication.getSectionTracker().trackSection("Service/Unternehmenskommunikation/Unternehmenskommunikation", "/privacy/popup/");
                ok = true;
            }
        }
        return ok;
    }

    @Override
    protected final void onStop() {
        super.onStop();
    }
}
