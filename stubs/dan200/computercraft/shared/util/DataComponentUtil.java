// Stand-in for CC:Tweaked's DataComponentUtil.
package dan200.computercraft.shared.util;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class DataComponentUtil {
    public static <T> ItemStack createStack(Item item, DataComponentType<T> type, T value) {
        ItemStack stack = new ItemStack(item);
        stack.set(type, value);
        return stack;
    }
}
