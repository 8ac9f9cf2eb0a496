// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Loads the config: each value from {@code config} by its dotted path, else its default. */
    public void acceptConfig(Map<String, Object> config) {
        // Takes each value as given, with no type check, unlike NeoForge, which corrects invalid
        // entries to defaults.
        for (ConfigValue<?> v : values) v.value = config.getOrDefault(v.path, v.defaultValue);
    }

    public static class Builder {
        private final List<String> at = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String path) { at.add(path); return this; }
        public Builder pop() { at.remove(at.size() - 1); return this; }
        /**
         * The comment is dropped; NeoForge writes it into the config file.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue v = new BooleanValue(String.join(".", at) + "." + name, defaultValue);
            values.add(v);
            return v;
        }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private Object value;

        ConfigValue(String path, T defaultValue) { this.path = path; this.defaultValue = defaultValue; }

        @SuppressWarnings("unchecked")
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return (T) value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue); }
    }
}
