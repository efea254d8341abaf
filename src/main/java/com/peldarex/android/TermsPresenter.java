package com.peldarex.android;

import android.app.Activity;
import android.content.Intent;

import com.peldarex.android.core.common.entity.PeldarexMessage;
import com.peldarex.android.core.common.entity.PeldarexMessageAction;

import java.util.ArrayList;
import java.util.List;

import app.resources10.MessageDraft;
import di.AppComponent;
import injection.Injectors;

/**
 * Drives the terms dialog from the terms message that the last ping left in the app's MessageDraft:
 * the list shows every action of the message, the positive button is its accept action.
 */
public final class TermsPresenter {
    public boolean shouldShow;
    public Activity activity;
    public PeldarexMessage message;

    public TermsPresenter() {
        MessageDraft draft = draft();
        this.message = draft.getTermsMessage();
        this.shouldShow = draft.getTermsPending() && this.message != null && this.message.getShouldShow();
    }

    static MessageDraft draft() {
        AppComponent component = (AppComponent) Injectors.appComponent(PeldarexApplication.instance);
        return (MessageDraft) component.messageDraftProvider.get();
    }

    /** The labels of the message's actions, in the order of its action list. */
    public static List<String> getActionTitles() {
        List<String> titles = new ArrayList<>();
        PeldarexMessage message = draft().getTermsMessage();
        if (message != null) {
            for (PeldarexMessageAction action : message.getActions()) {
                titles.add(action.getLabel() != null ? action.getLabel() : "");
            }
        }
        return titles;
    }

    public static String getPositiveButtonText() {
        return draft().getAcceptLabel();
    }

    /** Opens an action's link; the terms stay pending while keepPending is true. */
    public void startIntent(Intent intent, boolean keepPending) {
        if (!keepPending) {
            MessageDraft draft = draft();
            draft.setTermsPending(false);
            if (this.message != null) {
                this.message.setShouldShow(false);
            }
            this.shouldShow = false;
        }
        if (this.activity != null && intent.getData() != null) {
            this.activity.startActivity(intent);
        }
    }

    /** Follows the accept action, which ends the pending terms. */
    public void onPositiveClicked() {
        int index = draft().getAcceptIndex();
        if (this.message != null && index < this.message.getActions().size()) {
            startIntent(this.message.getActions().get(index).toIntent(), false);
        } else {
            startIntent(new Intent(), false);
        }
    }
}
