/*
 * Lists the consent types, each with the Bundle key its status is read from. VALUES fixes their
 * order in the policy string.
 */
package consent;

public enum ConsentType {
   AD_STORAGE("ad_storage"),
   ANALYTICS_STORAGE("analytics_storage");

   public final String key;
   public static final ConsentType[] VALUES = new ConsentType[]{AD_STORAGE, ANALYTICS_STORAGE};

   ConsentType(String key) {
      this.key = key;
   }
}
