/*
 * Holds a named option value: a non-empty string key, the value, and a KeyUpdater that writes both
 * into a digest. Identity rests on the key alone, so two options with the same key but different
 * values or updaters are equal and hash the same.
 */
package app.imaging.codec;

import fragment.FragmentCompanion;

import android.text.TextUtils;

public final class Option {

   public static final FragmentCompanion DEFAULT_UPDATER;
   public volatile byte[] cachedKeyBytes;
   public final String key;
   public final KeyUpdater updater;
   public final Object value;


   static {
      DEFAULT_UPDATER = new FragmentCompanion(22);
   }

   /**
    * TextUtils.isEmpty is true for null as well as for an empty string, so both throw.
    */
   public Option(String key, Object value, KeyUpdater updater) {
      if(TextUtils.isEmpty(key)) {
         throw new IllegalArgumentException("Must not be null or empty");
      } else {
         this.key = key;
         this.value = value;
         this.updater = updater;
      }
   }

   /**
    * Takes the value first and the key second, the reverse of the constructor, and uses the shared
    * DEFAULT_UPDATER.
    */
   public static Option of(Object value, String key) {
      return new Option(key, value, DEFAULT_UPDATER);
   }

   public boolean equals(Object other) {
      boolean same = false;
      if(other instanceof Option) {
         String otherKey = ((Option)other).key;
         String ownKey = this.key;
         same = ownKey.equals(otherKey);
      }

      return same;
   }

   public int hashCode() {
      return this.key.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Option{key='");
      String ownKey = this.key;
      return androidx.emoji2.text.flatbuffer.a_2.q(builder, ownKey, "'}");
   }
}
