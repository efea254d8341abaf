/*
 * A callback interface with one method that receives an updated Chat.
 */
package makeoffer;

import com.peldarex.android.core.common.entity.item.Chat;

public interface OfferChatListener {
    void onChatUpdated(Chat chat);
}
