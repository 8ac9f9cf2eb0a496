// Stand-in for Minecraft's CreativeModeTab: the parameters a tab's contents are built with.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;

public class CreativeModeTab {
    public record ItemDisplayParameters(HolderLookup.Provider holders) {}
}
