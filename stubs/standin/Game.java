// Stand-in for the game: loads ccrideable as NeoForge does, then plays one short round.
package standin;

import com.mojang.authlib.GameProfile;
import dan200.computercraft.api.client.turtle.RegisterTurtleModellersEvent;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.lua.MethodResult;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.TurtleSide;
import dan200.computercraft.shared.turtle.blocks.TurtleBlockEntity;
import dev.galvabex.ccrideable.CCRideable;
import dev.galvabex.ccrideable.EventHandlers;
import dev.galvabex.ccrideable.ModBusEvents;
import dev.galvabex.ccrideable.client.ClientHandlers;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Game {
    static {
        // The bus logs through log4j-api; with no log4j-core here, its simple logger is the one meant.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final ModContainer CONTAINER = new ModContainer(CCRideable.MOD_ID);
    public static final RegisterTurtleModellersEvent MODELLERS = new RegisterTurtleModellersEvent();
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    private static boolean loaded;

    private Game() {}

    /** Loads the mod once, as the game does. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        new CCRideable(MOD_BUS, CONTAINER);
        // Registers all three classes whatever their Dist list and modid, unlike FML, which skips
        // subscribers not meant for the running side.
        for (Class<?> c : List.of(EventHandlers.class, ModBusEvents.class, ClientHandlers.class)) {
            boolean modBus = c.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD;
            (modBus ? MOD_BUS : NeoForge.EVENT_BUS).register(c);
        }
        MOD_BUS.post(new RegisterEvent());
        // An empty map gives every value its default at once; FML reads the server config file
        // when a server starts.
        loadServerConfig(Map.of());
        MOD_BUS.post(MODELLERS);
        MOD_BUS.post(RENDERERS);
    }

    /** Loads the SERVER config, with {@code edits} by dotted path as an edited server config would. */
    public static void loadServerConfig(Map<String, Object> edits) {
        CONTAINER.getConfig(ModConfig.Type.SERVER).acceptConfig(edits);
    }

    public static List<ItemStack> creativeTab(String tab, HolderLookup.Provider holders) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.parse("creative_mode_tab")), ResourceLocation.parse(tab));
        return MOD_BUS.post(new BuildCreativeModeTabContentsEvent(key, new CreativeModeTab.ItemDisplayParameters(holders))).getEntries();
    }

    public static ITurtleAccess placeTurtle(Level level, BlockPos pos, Direction facing) {
        TurtleBlockEntity turtle = new TurtleBlockEntity(pos, facing);
        level.setBlockEntity(turtle);
        return turtle.getAccess();
    }

    public static <T extends Entity> T spawn(Level level, T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public static Player player(Level level, String name) {
        return spawn(level, new Player(level, BlockPos.ZERO, 0, new GameProfile(UUID.randomUUID(), name)), 0, 0, 0);
    }

    public static PlayerInteractEvent.RightClickBlock rightClick(Player player, BlockPos pos) {
        // Only posts the event; in the game an uncancelled click goes on to the block's own use.
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
    }

    /** Calls a peripheral method as Lua's {@code peripheral.call(side, name)} does. */
    public static Object[] call(ITurtleAccess turtle, TurtleSide side, String name) throws ReflectiveOperationException {
        IPeripheral peripheral = turtle.getPeripheral(side);
        for (Method m : peripheral.getClass().getMethods()) {
            if (m.isAnnotationPresent(LuaFunction.class) && m.getName().equals(name)) {
                // Passes no arguments and takes the first method with this name; ComputerCraft
                // converts the Lua arguments and hands a thrown LuaException back to Lua as an
                // error.
                Object result = m.invoke(peripheral);
                return result instanceof MethodResult r ? r.getResult() : new Object[] {result};
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static void main(String[] args) throws Exception {
        load();
        Level level = new Level(false);
        BlockPos at = new BlockPos(0, 64, 0);
        ITurtleAccess turtle = placeTurtle(level, at, Direction.NORTH);
        Player steve = player(level, "Steve");
        steve.setShiftKeyDown(true);
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SADDLE));
        System.out.println("saddle click: " + rightClick(steve, at).getCancellationResult()
            + ", left upgrade: " + turtle.getUpgrade(TurtleSide.LEFT).getAdjective().getString());
        steve.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        rightClick(steve, at);
        System.out.println("Steve rides the seat at " + steve.getVehicle().position());
        for (int i = 0; i < 15; i++) level.tick();
        steve.stopRiding();
        spawn(level, EntityType.PIG.create(level), 0.5, 64, -0.5);
        for (String method : List.of("mount", "getRider", "dismountUp", "dismount")) {
            System.out.println(method + "() -> " + Arrays.toString(call(turtle, TurtleSide.LEFT, method)));
        }
    }
}
