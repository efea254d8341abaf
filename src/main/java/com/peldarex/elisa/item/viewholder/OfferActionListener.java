package com.peldarex.elisa.item.viewholder;

/**
 * Receives the taps of the offer and message rows that leave the list.
 */
public interface OfferActionListener {

    /**
     * Opens the profile of the user with this id.
     */
    void openUserProfile(String userId);
}
