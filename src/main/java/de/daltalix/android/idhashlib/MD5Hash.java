package de.daltalix.android.idhashlib;

import java.security.MessageDigest;

public final class MD5Hash {

    public static String md5Hash( String input ) {
        return md5Hash( input, "MD5" );
    }
    
    /**
     * Returns an empty string, never null, for null input or when hashing fails.
     */
    public static String md5Hash( String input, String algorithm ) {
        if ( input == null )
            return "";
        
        // getBytes uses the platform default charset.
        byte[] hashInput = md5Hash( input.getBytes(), algorithm );
        
        if ( hashInput == null )
            return "";

        try {
            StringBuffer hexString = new StringBuffer();
            
            for (int i = 0; i < hashInput.length; i++) {
                // The mask turns each signed byte into 0..255 before hex conversion, e.g. -1
                // becomes ff.
                hexString.append( String.format( "%02x", 0xFF & hashInput[i] ) );
            }
    
            String md5Hash = hexString.toString();
            return md5Hash;
        } catch ( Exception e ) {
            return "";
        }
    }
    

    /**
     * Hash mit dem angegebenen Algorithmus berechnen.
     * 
     * @param input Bytes, von denen wir den Hash Wert erhalten wollen
     * @param algorithm Name des Hash Algorithmus
     * @return byte[] mit Hash von input oder null
     */
    public static byte[] md5Hash( byte[] input, String algorithm )
    {
        // Any failure, such as an unknown algorithm name, gives null instead of an exception.
        try
        {
            MessageDigest digester = MessageDigest.getInstance( algorithm );
            digester.update( input );
            byte[] hashInput = digester.digest();
            return hashInput;
        }
        catch (Exception e)
        {
            return null;
        }
        
    }
}
