package app.checkout.card;

import kotlin.collections.ArraysKt;

import com.adyen.checkout.card.CardBrand;

import java.util.List;

import cardtypes.CardBrandType;

/**
 * Fixed set of card brands for checkout, built once when the class loads.
 */
public final class SupportedCardBrands {
   public static final List CARD_BRANDS;

   static {
      // Brands listed here: BCMC, Maestro and Visa.
      CardBrand[] brands = new CardBrand[]{new CardBrand(CardBrandType.BCMC), new CardBrand(CardBrandType.MAESTRO), new CardBrand(CardBrandType.VISA)};
      List brandList = ArraysKt.toList(brands);
      CARD_BRANDS = brandList;
   }
}
