// Stand-in for CC:Tweaked's UpgradeData.
package dan200.computercraft.api.upgrades;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;

public record UpgradeData<T>(Holder.Reference<T> holder, DataComponentPatch data) {
    public static <T> UpgradeData<T> ofDefault(Holder.Reference<T> holder) { return new UpgradeData<>(holder, DataComponentPatch.EMPTY); }

    public T upgrade() { return holder.value(); }
}
