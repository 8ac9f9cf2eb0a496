// Stand-in for Minecraft's Component: literal text, or a key translated by the loaded mods' en_us lang files.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.neoforged.fml.ModContainer;

public interface Component {
    String getString();

    static Component literal(String text) { return () -> text; }

    static Component translatable(String key) {
        return () -> {
            for (String mod : ModContainer.LOADED) {
                // Rereads each loaded mod's en_us.json on every getString call; Minecraft looks
                // the key up in its already loaded Language.
                try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + mod + "/lang/en_us.json")) {
                    if (in == null) continue;
                    JsonElement text = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get(key);
                    if (text != null) return text.getAsString();
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
            return key;
        };
    }
}
