/*
 * Applies a consent change on the controller's thread in a fixed order. It stores the settings,
 * records the timestamp, and then runs applyConsent with the source, elapsed time and forced flag.
 */
package consent;

public final class SettingsApplyTask implements Runnable {
   public final AppController controller;
   public final ConsentSettings settings;
   public final long timestamp;
   public final int source;
   public final long elapsed;
   public final boolean forced;

   public SettingsApplyTask(AppController controller, ConsentSettings settings, long timestamp, int source, long elapsed, boolean forced) {
      this.controller = controller;
      this.settings = settings;
      this.timestamp = timestamp;
      this.source = source;
      this.elapsed = elapsed;
      this.forced = forced;
   }

   @Override
   public final void run() {
      // The settings are stored before applyConsent runs, so that step sees the new state.
      this.controller.setConsent(this.settings);
      this.controller.recordConsentTime(this.timestamp, false);
      AppController.applyConsent(this.controller, this.settings, this.source, this.elapsed, true, this.forced);
   }
}
