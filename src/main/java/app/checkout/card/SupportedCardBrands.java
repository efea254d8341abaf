/*
 * Holds a fixed list of Adyen card brands, BCMC, Maestro and Visa, built once at class
 * initialisation and kept in that order.
 */
package app.checkout.card;

import kotlin.collections.ArraysKt;

import com.adyen.checkout.card.CardBrand;

import java.util.List;

import com.adyen.checkout.card.CardType;

public final class SupportedCardBrands {
   public static final List CARD_BRANDS;

   static {
      CardBrand[] brands = new CardBrand[]{new CardBrand(CardType.BCMC), new CardBrand(CardType.MAESTRO), new CardBrand(CardType.VISA)};
      List brandList = ArraysKt.toList(brands);
      CARD_BRANDS = brandList;
   }
}
