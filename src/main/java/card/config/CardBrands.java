package card.config;

import util.ArrayConverter;

import java.util.List;

public abstract class CardBrands
{
    /**
     * Card network names, all upper case.
     */
    public static final List brands = ArrayConverter.toList(new String []{"AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA"});
}
