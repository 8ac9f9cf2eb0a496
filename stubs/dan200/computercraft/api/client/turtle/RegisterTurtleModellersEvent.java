// Stand-in for CC:Tweaked's RegisterTurtleModellersEvent.
package dan200.computercraft.api.client.turtle;

import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.upgrades.UpgradeType;
import java.util.HashMap;
import java.util.Map;
import net.neoforged.bus.api.Event;

public class RegisterTurtleModellersEvent extends Event {
    public final Map<UpgradeType<?>, TurtleUpgradeModeller<?>> modellers = new HashMap<>();

    public <T extends ITurtleUpgrade> void register(UpgradeType<T> type, TurtleUpgradeModeller<T> modeller) { modellers.put(type, modeller); }
}
