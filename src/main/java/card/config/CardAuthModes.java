package card.config;

import util.ArrayConverter;

import java.util.List;

/**
 * Card authentication mode names, held as string constants.
 */
public abstract class CardAuthModes
{
    public static final List authModes = ArrayConverter.toList(new String []{"PAN_ONLY", "CRYPTOGRAM_3DS"});
}
