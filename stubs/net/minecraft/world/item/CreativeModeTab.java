// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;

public class CreativeModeTab {
    public record ItemDisplayParameters(HolderLookup.Provider holders) {}
}
