/*
 * Holds a tri-state status (granted, denied or unknown as null) for each ConsentType in an
 * EnumMap. It also converts those statuses to and from a Bundle and a compact policy string.
 * Instances are built once and never changed, and the and/or combinators return new objects.
 * equals and hashCode go through toStatusCode, so a missing entry and a null entry count as the
 * same.
 */
package consent;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Iterator;

public final class ConsentSettings {
   /**
    * Both statuses unknown; fromBundle returns this shared instance for a null bundle.
    */
   public static final ConsentSettings DEFAULT = new ConsentSettings(null, null);
   public final EnumMap statuses;

   /**
    * Copies the entries into a new map, so later changes to the caller's map do not reach this
    * object.
    */
   public ConsentSettings(EnumMap statuses) {
      this.statuses = new EnumMap(ConsentType.class);
      this.statuses.putAll(statuses);
   }

   public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {
      this.statuses = new EnumMap(ConsentType.class);
      this.statuses.put(ConsentType.AD_STORAGE, adStorage);
      this.statuses.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
   }

   /**
    * Merges per type: an unknown side takes the other's value, and two known values are ANDed. For
    * example, own true and theirs false gives false, and own null with theirs true gives true.
    */
   public final ConsentSettings and(ConsentSettings other) {
      EnumMap map = new EnumMap(ConsentType.class);
      ConsentType[] types = ConsentType.values();
      int length = types.length;

      for (int i = 0; i < length; ++i) {
         ConsentType type = types[i];
         Boolean own = (Boolean) this.statuses.get(type);
         Boolean theirs = (Boolean) other.statuses.get(type);
         if (own == null) {
            own = theirs;
         } else if (theirs != null) {
            own = own && theirs;
         }

         map.put(type, own);
      }

      return new ConsentSettings(map);
   }

   /**
    * Reads each type's status from the bundle string under its key. Only "granted" and "denied"
    * are recognised, and any other value or a missing key gives null.
    */
   public static ConsentSettings fromBundle(Bundle bundle) {
      if (bundle == null) {
         return DEFAULT;
      } else {
         EnumMap map = new EnumMap(ConsentType.class);
         ConsentType[] types = ConsentType.values();
         int length = types.length;

         for (int i = 0; i < length; ++i) {
            ConsentType type = types[i];
            map.put(type, parseStatus(bundle.getString(type.key)));
         }

         return new ConsentSettings(map);
      }
   }

   // Reads the status characters that follow the two-character prefix.
   public static ConsentSettings parse(String value) {
      // Index i + 2 is the character for ConsentType.VALUES[i]; '1' means granted, '0' denied, and
      // '-' or anything else unknown. For example, "G1-0" gives AD_STORAGE null and
      // ANALYTICS_STORAGE false. When the string is too short, the type gets no entry at all.
      EnumMap map = new EnumMap(ConsentType.class);
      if (value != null) {
         for (int i = 0; i < 2; ++i) {
            ConsentType type = ConsentType.VALUES[i];
            int index = i + 2;
            if (index < value.length()) {
               char c = value.charAt(index);
               Boolean status;
               if (c != '-') {
                  if (c != '0') {
                     if (c != '1') {
                        status = null;
                     } else {
                        status = true;
                     }
                  } else {
                     status = false;
                  }
               } else {
                  status = null;
               }

               map.put(type, status);
            }
         }
      }

      return new ConsentSettings(map);
   }

   /**
    * Maps unknown to 0, granted to 1 and denied to 2, so that comparison and hashing treat null
    * and absent the same.
    */
   public static final int toStatusCode(Boolean status) {
      if (status == null) {
         return 0;
      } else {
         return status ? 1 : 2;
      }
   }

   public static Boolean parseStatus(String value) {
      if (value == null) {
         return null;
      } else {
         Boolean status;
         if (value.equals("granted")) {
            status = true;
         } else {
            if (!value.equals("denied")) {
               return null;
            }

            status = false;
         }

         return status;
      }
   }

   /**
    * This object's known values win, and only its unknown types are filled from the other
    * settings.
    */
   public final ConsentSettings or(ConsentSettings other) {
      EnumMap map = new EnumMap(ConsentType.class);
      ConsentType[] types = ConsentType.values();
      int length = types.length;

      for (int i = 0; i < length; ++i) {
         ConsentType type = types[i];
         Boolean own = (Boolean) this.statuses.get(type);
         Boolean status = own;
         if (own == null) {
            status = (Boolean) other.statuses.get(type);
         }

         map.put(type, status);
      }

      return new ConsentSettings(map);
   }

   /**
    * Writes the inverse of parse: "G1" followed by one character per type in VALUES order. For
    * example, AD_STORAGE granted with ANALYTICS_STORAGE unknown gives "G11-".
    */
   public final String toPolicyString() {
      StringBuilder builder = new StringBuilder("G1");
      ConsentType[] types = ConsentType.VALUES;
      int count = 2;

      for (int i = 0; i < count; ++i) {
         ConsentType type = types[i];
         Boolean status = (Boolean) this.statuses.get(type);
         char c;
         if (status == null) {
            c = '-';
         } else if (status) {
            c = '1';
         } else {
            c = '0';
         }

         builder.append(c);
      }

      return builder.toString();
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof ConsentSettings)) {
         return false;
      } else {
         ConsentSettings settings = (ConsentSettings) other;
         ConsentType[] types = ConsentType.values();
         int length = types.length;

         for (int i = 0; i < length; ++i) {
            ConsentType type = types[i];
            Boolean own = (Boolean) this.statuses.get(type);
            Boolean theirs = (Boolean) settings.statuses.get(type);
            if (toStatusCode(own) != toStatusCode(theirs)) {
               return false;
            }
         }

         return true;
      }
   }

   // A missing status counts as granted.
   public final boolean isGranted(ConsentType type) {
      Boolean status = (Boolean) this.statuses.get(type);
      boolean granted = true;
      if (status != null) {
         granted = status;
      }

      return granted;
   }

   public static boolean isAtMost(int value, int limit) {
      return value <= limit;
   }

   /**
    * True when some type present in this map is denied here but granted or unknown in the other.
    * Only keys of this map are checked.
    */
   public final boolean isMoreRestrictiveThan(ConsentSettings other) {
      boolean restrictive = false;

      for (ConsentType type : (ConsentType[]) this.statuses.keySet().toArray(new ConsentType[0])) {
         Boolean own = (Boolean) this.statuses.get(type);
         Boolean theirs = (Boolean) other.statuses.get(type);
         Boolean denied = Boolean.FALSE;
         if (own == denied && theirs != denied) {
            restrictive = true;
            break;
         }
      }

      return restrictive;
   }

   @Override
   public final int hashCode() {
      int hash = 17;

      // Every type counts, as in equals, so an absent status hashes like null. Example with both
      // statuses unknown: 17 * 31 + 0 = 527, then 527 * 31 + 0 = 16337.
      for (ConsentType type : ConsentType.values()) {
         hash = hash * 31 + toStatusCode((Boolean) this.statuses.get(type));
      }

      return hash;
   }

   /**
    * Prints each type in enum order, and a missing or null status prints as "uninitialized".
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("settings: ");
      ConsentType[] types = ConsentType.values();
      int length = types.length;

      for (int i = 0; i < length; ++i) {
         ConsentType type = types[i];
         if (i != 0) {
            builder.append(", ");
         }

         builder.append(type.name());
         builder.append("=");
         Boolean status = (Boolean) this.statuses.get(type);
         if (this.statuses.containsKey(type) && status != null) {
            String text;
            if (status) {
               text = "granted";
            } else {
               text = "denied";
            }

            builder.append(text);
         } else {
            builder.append("uninitialized");
         }
      }

      return builder.toString();
   }
}
