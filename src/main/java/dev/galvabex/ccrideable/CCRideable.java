/*
 * Mod entry point: the constructor registers the seat entity and upgrade-type registers on the mod
 * event bus, then the server config spec.
 */
package dev.galvabex.ccrideable;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(CCRideable.MOD_ID)
public final class CCRideable {
    public static final String MOD_ID = "ccrideable";

    public CCRideable(IEventBus modBus, ModContainer container) {
        Registration.register(modBus);
        container.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
    }
}
