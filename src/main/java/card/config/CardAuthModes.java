/*
 * Card authentication mode names in a fixed order, shared through one static list.
 */
package card.config;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class CardAuthModes
{
    public static final List authModes = CollectionsKt.listOf(new String []{"PAN_ONLY", "CRYPTOGRAM_3DS"});
}
