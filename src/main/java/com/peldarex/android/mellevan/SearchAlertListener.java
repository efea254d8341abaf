package com.peldarex.android.mellevan;

import com.peldarex.android.entity.PeldarexSearchAlert;

/**
 * Receives the taps on one search-alert row: the row itself, and its remove button.
 */
public interface SearchAlertListener {
    void onAlertClick(PeldarexSearchAlert alert);

    void onRemoveClick(PeldarexSearchAlert alert);
}
