/*
 * Wraps one ModuleData in a final field fixed at construction.
 */
package builtins;

import model.ModuleData;

public final class ModuleDataHolder {
    public final ModuleData moduleData;

    public ModuleDataHolder(ModuleData moduleData) {
        this.moduleData = moduleData;
    }
}
