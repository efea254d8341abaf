/*
 * Card brand names in alphabetical order, kept in one shared static list.
 */
package card.config;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class CardBrands
{
    public static final List brands = CollectionsKt.listOf(new String []{"AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA"});
}
