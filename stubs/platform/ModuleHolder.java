// Stand-in for the Pushwoosh SDK's platform module holder.
package platform;

import core.PushRegistry;

public final class ModuleHolder {
    public static volatile ModuleHolder module;
    public final PushRegistry pushRegistry;

    public ModuleHolder(PushRegistry pushRegistry) { this.pushRegistry = pushRegistry; }
}
