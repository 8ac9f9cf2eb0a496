// Stand-in for CC:Tweaked's IPeripheral.
package dan200.computercraft.api.peripheral;

import javax.annotation.Nullable;

public interface IPeripheral {
    String getType();
    boolean equals(@Nullable IPeripheral other);
}
