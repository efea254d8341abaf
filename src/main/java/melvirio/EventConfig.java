/*
 * Immutable value holding six int display settings for an event: two line colors, title color and
 * size, icon type, and background color. Equality and hashing both use all six fields, so equal
 * configs always hash alike and can serve as map keys.
 */
package melvirio;

import adyen.ach.ids.StringUtils;

public final class EventConfig {
   public final int topLineColor;
   public final int bottomLineColor;
   public final int titleTextColor;
   public final int titleTextSize;
   public final int iconType;
   public final int backgroundColor;

   public EventConfig(int topLineColor, int bottomLineColor, int titleTextColor, int titleTextSize, int iconType, int backgroundColor) {
      this.topLineColor = topLineColor;
      this.bottomLineColor = bottomLineColor;
      this.titleTextColor = titleTextColor;
      this.titleTextSize = titleTextSize;
      this.iconType = iconType;
      this.backgroundColor = backgroundColor;
   }

   /**
    * The same instance returns true at once, and null or any non-EventConfig returns false.
    * Otherwise the fields are compared in declaration order, and the first mismatch returns false.
    */
   public final boolean equals(Object other) {
      boolean same;
      if(this == other) {
         same = true;
      } else {
         if(!(other instanceof EventConfig)) {
            return false;
         }

         EventConfig config = (EventConfig)other;
         int own = this.topLineColor;
         int theirs = config.topLineColor;
         if(own != theirs) {
            return false;
         }

         own = this.bottomLineColor;
         theirs = config.bottomLineColor;
         if(own != theirs) {
            return false;
         }

         own = this.titleTextColor;
         theirs = config.titleTextColor;
         if(own != theirs) {
            return false;
         }

         own = this.titleTextSize;
         theirs = config.titleTextSize;
         if(own != theirs) {
            return false;
         }

         own = this.iconType;
         theirs = config.iconType;
         if(own != theirs) {
            return false;
         }

         own = this.backgroundColor;
         theirs = config.backgroundColor;
         if(own != theirs) {
            return false;
         }

         same = true;
      }

      return same;
   }

   /**
    * Folds the fields in declaration order with a multiplier of 31. With every field 1: 31, then
    * (31+1)*31=992, then 30783, 954304 and 29583455, plus the final 1 gives 29583456. Large values
    * overflow and wrap, which does no harm to a hash.
    */
   public final int hashCode() {
      int result = Integer.hashCode(this.topLineColor) * 31;
      result = (result + this.bottomLineColor) * 31;
      result = (result + this.titleTextColor) * 31;
      result = (result + this.titleTextSize) * 31;
      result = (result + this.iconType) * 31;
      return Integer.hashCode(this.backgroundColor) + result;
   }

   /**
    * Lists each field by name and value in declaration order, with backgroundColor last.
    */
   public final String toString() {
      StringBuilder builder = new StringBuilder("EventConfig(topLineColor=").append(this.topLineColor).append(", bottomLineColor=").append(this.bottomLineColor).append(", titleTextColor=").append(this.titleTextColor).append(", titleTextSize=").append(this.titleTextSize).append(", iconType=").append(this.iconType).append(", backgroundColor=");
      return StringUtils.appendAndBuild(builder, this.backgroundColor, ")");
   }
}
