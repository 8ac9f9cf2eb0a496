package dev.galvabex.ccrideable;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Tunable behaviour for the seat turtle and its Lua mounting API. All values live in the server
 * config under {@code mounting} and are resolved at runtime via {@code .get()}.
 */
public final class Config {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ALLOW_SELF_MOUNT;
    public static final ModConfigSpec.BooleanValue ALLOW_MOUNT_PLAYERS;
    public static final ModConfigSpec.BooleanValue FREEZE_MOB_AI;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.push("mounting");
        ALLOW_SELF_MOUNT = b
            .comment("Whether a turtle may seat entities on itself via the Lua mount()/mountUp()/mountDown() methods.")
            .define("allowSelfMount", true);
        ALLOW_MOUNT_PLAYERS = b
            .comment("Whether those Lua mount methods may also target players (only matters if allowSelfMount is true).")
            .define("allowMountPlayers", true);
        FREEZE_MOB_AI = b
            .comment("Freeze a captured mob's AI (NoAI) while it is seated; the AI is restored when it dismounts.")
            .define("freezeMobAI", false);
        b.pop();
        // SPEC is built last so it captures all three defined values; CCRideable registers it as a
        // SERVER config.
        SPEC = b.build();
    }

    private Config() {}
}
