// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds only booleans, unlike Minecraft's CompoundTag, which holds tags of any type.
     */
    private final Map<String, Boolean> values = new HashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public boolean getBoolean(String key) { return values.getOrDefault(key, false); }
    public void remove(String key) { values.remove(key); }
}
