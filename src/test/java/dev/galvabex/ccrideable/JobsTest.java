/*
 * Loads the mod into Game and then, for each test, places a turtle at (0, 64, 0) facing north and
 * a sneaking player Steve in one server-side level. Each test drives the mod the way play would:
 * right-clicks through click, Lua calls on the turtle's left peripheral through lua, and game time
 * through level.tick. setUp must run first, because every helper reads the turtle, steve and level
 * fields it fills. It also loads the server config with no overrides, which gives the defaults
 * that loading checks. State outside these fields is shared by all tests, such as the PIG type's
 * tags and listeners on NeoForge.EVENT_BUS, so tests that change it undo the change in finally
 * blocks.
 */
package dev.galvabex.ccrideable;

import static dan200.computercraft.api.turtle.TurtleSide.LEFT;
import static dan200.computercraft.api.turtle.TurtleSide.RIGHT;
import static org.junit.jupiter.api.Assertions.*;

import dan200.computercraft.api.client.turtle.TurtleUpgradeModeller;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.turtle.TurtleUpgradeType;
import dan200.computercraft.api.upgrades.UpgradeData;
import dan200.computercraft.api.upgrades.UpgradeType;
import dan200.computercraft.shared.ModRegistry;
import dev.galvabex.ccrideable.client.NoopEntityRenderer;
import dev.galvabex.ccrideable.entity.SeatEntity;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The mod's jobs, loaded by the stand-in game and driven as a player or a Lua program would. */
class JobsTest {
    /** Another upgrade, to fill a side. */
    static final ITurtleUpgrade TOOL = new ITurtleUpgrade() {
        public UpgradeType getType() { return null; }
        // As a TOOL rather than a PERIPHERAL, this upgrade gets no peripheral from
        // TurtleBlockEntity.setUpgrade; it is only here to take up a side.
        public TurtleUpgradeType getUpgradeType() { return TurtleUpgradeType.TOOL; }
        public Component getAdjective() { return null; }
        public ItemStack getCraftingItem() { return null; }
    };
    /**
     * false makes this the server-side level; the client case in
     * saddleSideChoiceFullTurtleCreativeAndClient builds its own Level(true).
     */
    final Level level = new Level(false);
    /**
     * The turtle's block spans x 0 to 1 and z 0 to 1 at y 64, so the seat later appears at its
     * centre, x 0.5 and z 0.5.
     */
    final BlockPos at = new BlockPos(0, 64, 0);
    ITurtleAccess turtle;
    Player steve;

    @BeforeEach
    void setUp() {
        Game.load();
        Game.loadServerConfig(Map.of());
        turtle = Game.placeTurtle(level, at, Direction.NORTH);
        steve = Game.player(level, "Steve");
        // Sneaking is the default because the mod leaves a non-sneaking click alone, as
        // saddleOnlyOnSneakingClicksOnUnseatedTurtles shows.
        steve.setShiftKeyDown(true);
    }

    /** The click's result if the mod consumed it, else null. */
    InteractionResult click(ItemStack held) {
        steve.setItemInHand(InteractionHand.MAIN_HAND, held);
        // Every click aims at the turtle's own block, and the event is returned after the mod's
        // handlers have seen it.
        var event = Game.rightClick(steve, at);
        // Returning null instead of the event's result tells apart a click the mod let through
        // from one it handled, and a handled click can report SUCCESS even when nothing changes.
        return event.isCanceled() ? event.getCancellationResult() : null;
    }

    /**
     * With the left side free, this fits the seat there, and lua depends on that.
     */
    void saddle() { click(new ItemStack(Items.SADDLE)); }

    /**
     * Calls go to the LEFT peripheral, so the seat must already be on that side; the returned
     * values become a list, so a failure like (false, "Seat is occupied") can be compared with
     * List.of.
     */
    List<Object> lua(String method) throws Exception { return Arrays.asList(Game.call(turtle, LEFT, method)); }

    /**
     * The turtle faces north (z minus one), so a pig at (0.5, 64, -0.5) stands at the centre of
     * the block in front of it.
     */
    Mob pig(double x, double y, double z) { return Game.spawn(level, EntityType.PIG.create(level), x, y, z); }

    @Test
    void loading() {
        // The seat entity type and the seat upgrade type share this one id.
        ResourceLocation id = ResourceLocation.parse("ccrideable:seat");
        EntityType<?> seat = BuiltInRegistries.ENTITY_TYPE.get(id);
        assertEquals(List.of(0.5F, 0.5F), List.of(seat.getWidth(), seat.getHeight()));
        assertSame(Registration.SEAT_UPGRADE_TYPE.get(), BuiltInRegistries.registry(ITurtleUpgrade.typeRegistry()).get(id));
        assertSame(Config.SPEC, Game.CONTAINER.getConfig(ModConfig.Type.SERVER));
        // The defaults are: self-mounting on, carrying players on, freezing mob AI off.
        assertEquals(List.of(true, true, false), List.of(Config.ALLOW_SELF_MOUNT.get(), Config.ALLOW_MOUNT_PLAYERS.get(), Config.FREEZE_MOB_AI.get()));
    }

    @Test
    void saddleOnlyOnSneakingClicksOnUnseatedTurtles() {
        ItemStack saddles = new ItemStack(Items.SADDLE, 3);
        // A non-sneaking click with saddles passes through untouched.
        steve.setShiftKeyDown(false);
        assertNull(click(saddles));
        steve.setShiftKeyDown(true);
        // A click one block above, at (0, 65, 0), does not hit the turtle and is not cancelled.
        assertFalse(Game.rightClick(steve, at.relative(Direction.UP)).isCanceled());
        assertEquals(InteractionResult.SUCCESS, click(saddles));
        // With both sides empty, the seat goes on LEFT.
        assertInstanceOf(SeatUpgrade.class, turtle.getUpgrade(LEFT));
        // A turtle that already has a seat lets the click through, so no second saddle is spent.
        assertNull(click(saddles), "already seated");
        // Only the one successful click used a saddle: 3 minus 1 leaves 2.
        assertEquals(2, saddles.getCount());
    }

    @Test
    void saddleSideChoiceFullTurtleCreativeAndClient() {
        // A holder with a null key is enough to wrap TOOL as upgrade data for setUpgrade.
        UpgradeData<ITurtleUpgrade> tool = UpgradeData.ofDefault(new Holder.Reference<>(null, TOOL));
        turtle.setUpgrade(LEFT, tool);
        steve.getAbilities().instabuild = true;
        ItemStack saddle = new ItemStack(Items.SADDLE);
        // LEFT is taken, so the seat goes on RIGHT.
        click(saddle);
        assertInstanceOf(SeatUpgrade.class, turtle.getUpgrade(RIGHT));
        // instabuild is creative mode, in which the saddle is not spent.
        assertEquals(1, saddle.getCount(), "creative");

        turtle.setUpgrade(RIGHT, tool);
        steve.getAbilities().instabuild = false;
        // With both sides holding tools, the click is still consumed as SUCCESS, yet RIGHT keeps
        // TOOL and the saddle count stays 1.
        assertEquals(InteractionResult.SUCCESS, click(saddle));
        assertSame(TOOL, turtle.getUpgrade(RIGHT));
        assertEquals(1, saddle.getCount(), "full");

        // Player and turtle are rebuilt in a client-side level, where the click reports SUCCESS
        // but installs nothing.
        steve = Game.player(new Level(true), "Alex");
        steve.setShiftKeyDown(true);
        turtle = Game.placeTurtle(steve.level(), at, Direction.NORTH);
        assertEquals(InteractionResult.SUCCESS, click(saddle));
        assertNull(turtle.getUpgrade(LEFT), "client");
    }

    @Test
    void emptyHandRidesTheSeatUnlessOccupied() {
        saddle();
        // On a seated turtle, an empty hand mounts the clicking player on a SeatEntity.
        assertEquals(InteractionResult.SUCCESS, click(ItemStack.EMPTY));
        Entity seat = assertInstanceOf(SeatEntity.class, steve.getVehicle());
        // The seat sits over the block's centre at y 64.4125, which is 0.4125 above the block's
        // base.
        assertEquals("(0.5, 64.4125, 0.5)", seat.position().toString());
        steve = Game.player(level, "Alex");
        steve.setShiftKeyDown(true);
        // A second player's click is consumed as well, but the seat keeps its one passenger.
        assertEquals(InteractionResult.SUCCESS, click(ItemStack.EMPTY));
        assertNull(steve.getVehicle());
        assertEquals(1, seat.getPassengers().size());
    }

    @Test
    void handRidersCannotDismountBeforeTick15AndEmptySeatsGo() {
        saddle();
        click(ItemStack.EMPTY);
        // For 14 ticks after a hand mount, stopRiding is refused; after the 15th tick it works.
        for (int i = 0; i < 14; i++) level.tick();
        steve.stopRiding();
        assertNotNull(steve.getVehicle(), "tick 14");
        level.tick();
        Entity seat = steve.getVehicle();
        steve.stopRiding();
        assertNull(steve.getVehicle(), "tick 15");
        // One tick after the seat empties, it is removed.
        level.tick();
        assertFalse(seat.isAlive(), "empty seat");
    }

    @Test
    void creativeTabs() {
        // The main CC:Tweaked tab gets the normal and then the advanced turtle, each with the seat
        // as its right upgrade.
        List<ItemStack> stacks = Game.creativeTab("computercraft:main", level.registryAccess());
        assertEquals(List.of(ModRegistry.Items.TURTLE_NORMAL.get(), ModRegistry.Items.TURTLE_ADVANCED.get()), stacks.stream().map(ItemStack::getItem).toList());
        for (ItemStack s : stacks) assertSame(Registration.SEAT_UPGRADE, s.get(ModRegistry.DataComponents.RIGHT_TURTLE_UPGRADE.get()).upgrade());
        // Other tabs get nothing from the mod.
        assertEquals(List.of(), Game.creativeTab("minecraft:combat", level.registryAccess()));
        // A ClassLoader with a null parent finds none of the data files, so HolderLookup cannot
        // resolve the seat upgrade and the tab stays empty.
        assertEquals(List.of(), Game.creativeTab("computercraft:main", new HolderLookup.Provider(new ClassLoader(null) {})));
    }

    @Test
    void seatUpgrade() {
        ITurtleUpgrade seat = Registration.SEAT_UPGRADE;
        // PERIPHERAL is what makes TurtleBlockEntity.setUpgrade create the peripheral that the Lua
        // tests call.
        assertEquals(TurtleUpgradeType.PERIPHERAL, seat.getUpgradeType());
        assertTrue(seat.getCraftingItem().is(Items.SADDLE));
        assertEquals("Rideable", seat.getAdjective().getString());
        saddle();
        assertEquals("turtle_seat", turtle.getPeripheral(LEFT).getType());
    }

    @Test
    void luaDescribesTheRider() throws Exception {
        saddle();
        assertEquals(List.of(false), lua("hasRider"));
        // With nobody riding, getRider returns a single nil, which shows up as a list holding
        // null.
        assertNull(lua("getRider").get(0));
        pig(0.5, 64, -0.5).setCustomName(Component.literal("Babe"));
        lua("mount");
        assertEquals(List.of(true), lua("hasRider"));
        // The rider table holds the entity type id, whether the rider is a player, and its name,
        // here the pig's custom name.
        assertEquals(List.of(Map.of("type", "minecraft:pig", "isPlayer", false, "name", "Babe")), lua("getRider"));
        lua("dismount");
        click(ItemStack.EMPTY);
        // A player's name is the profile name passed to Game.player.
        assertEquals(List.of(Map.of("type", "minecraft:player", "isPlayer", true, "name", "Steve")), lua("getRider"));
    }

    @Test
    void luaMountSeatsTheNearestLivingEntity() throws Exception {
        saddle();
        // far and near both lie in the block north of the turtle, with near at its centre; below
        // is at the centre of the block under the turtle, which is where mountDown looks.
        Mob far = pig(0.9, 64, -0.1), near = pig(0.5, 64, -0.5), below = pig(0.5, 63, 0.5);
        assertEquals(List.of(true), lua("mount"));
        assertInstanceOf(SeatEntity.class, near.getVehicle());
        assertNull(far.getVehicle());
        // mountDown fails while the seat is taken.
        assertEquals(List.of(false, "Seat is occupied"), lua("mountDown"));
        near.stopRiding();
        // Unlike a hand mount, a Lua mount can be left at once, with no 15-tick wait.
        assertNull(near.getVehicle(), "no grace for Lua mounts");
        assertEquals(List.of(true), lua("mountDown"));
        assertNotNull(below.getVehicle());
    }

    @Test
    void luaMountFailuresTellTheNearestEntitysReason() throws Exception {
        saddle();
        // Nothing is above the turtle, so mountUp fails with this message.
        assertEquals(List.of(false, "Nothing there to mount"), lua("mountUp"));
        Game.loadServerConfig(Map.of("mounting.allowMountPlayers", false));
        Player alex = Game.player(level, "Alex");
        // Alex stands at the front block's centre and the pig farther off at (0.9, 64, -0.9), so
        // Alex is the nearest entity and his refusal is the one reported.
        alex.setPos(0.5, 64, -0.5);
        Mob pig = pig(0.9, 64, -0.9);
        // Tags on EntityType.PIG are shared by every test, which is why they are removed in
        // finally.
        EntityType.PIG.tags.add(Registration.UNRIDEABLE);
        try {
            assertEquals(List.of(false, "Carrying players is disabled"), lua("mount"));
            alex.setPos(0.9, 64, -0.1);
            // Swapping the two makes the pig the nearest, and its UNRIDEABLE tag gives this
            // message.
            pig.setPos(0.5, 64, -0.5);
            assertEquals(List.of(false, "That entity can't be carried"), lua("mount"));
        } finally {
            EntityType.PIG.tags.remove(Registration.UNRIDEABLE);
        }
        // A cancelled EntityMountEvent yields this generic message; unregistering in finally keeps
        // the listener out of later tests.
        Consumer<EntityMountEvent> veto = e -> e.setCanceled(true);
        NeoForge.EVENT_BUS.addListener(EntityMountEvent.class, veto);
        try {
            assertEquals(List.of(false, "Cannot mount that entity"), lua("mount"));
        } finally {
            NeoForge.EVENT_BUS.unregister(veto);
        }
        Game.loadServerConfig(Map.of("mounting.allowSelfMount", false));
        // With self-mounting off, mount fails with this message even though entities stand in
        // front.
        assertEquals(List.of(false, "Mounting is disabled"), lua("mount"));
        assertNull(pig.getVehicle());
    }

    @Test
    void freezeMobAiOnlyForMobsWithAiUntilTheyLeave() throws Exception {
        // AI freezing is off by default, so this test turns it on.
        Game.loadServerConfig(Map.of("mounting.freezeMobAI", true));
        saddle();
        Mob pig = pig(0.5, 64, -0.5);
        lua("mount");
        // Mounting through Lua turns the pig's AI off.
        assertTrue(pig.isNoAi());
        level.removeBlockEntity(at);
        // On the tick after the turtle's block entity is removed, the seat drops its rider and the
        // pig gets its AI back.
        level.tick();
        assertNull(pig.getVehicle(), "turtle gone");
        assertFalse(pig.isNoAi());

        turtle = Game.placeTurtle(level, at, Direction.NORTH);
        saddle();
        // The pig's AI is already off before mounting and stays off after dismount, so AI that was
        // off beforehand is not turned on by a dismount.
        pig.setNoAi(true);
        lua("mount");
        lua("dismount");
        assertTrue(pig.isNoAi(), "was off before");
    }

    @Test
    void luaDismountUnlessTheBlockIsSolid() throws Exception {
        saddle();
        Mob pig = pig(0.5, 64, -0.5);
        lua("mount");
        // A solid block now fills the space above the turtle at (0, 65, 0).
        level.setBlock(at.relative(Direction.UP), new BlockState(true), 3);
        assertEquals(List.of(false, "Cannot dismount into a solid block"), lua("dismountUp"));
        assertEquals(List.of(true), lua("dismountDown"));
        // The pig lands at the centre of the block below (x 0.5, z 0.5), on that block's floor at
        // y 63.
        assertEquals("(0.5, 63.0, 0.5)", pig.position().toString());
        assertEquals(List.of(false, "Nobody is riding"), lua("dismount"));
    }

    @Test
    void seatFollowsAMovedTurtleAndDropsItsRiderWithoutTheSeatUpgrade() throws Exception {
        saddle();
        Mob pig = pig(0.5, 64, -0.5);
        lua("mount");
        Entity seat = pig.getVehicle();
        // Moving one block west shifts the turtle's block from x 0..1 to x -1..0, so the seat's
        // target centre goes from x 0.5 to -0.5.
        turtle.teleportTo(level, at.relative(Direction.WEST));
        level.tick();
        // One tick in, x 0.25 lies between the old centre 0.5 and the new centre -0.5: the seat
        // follows the turtle's move animation, and the pig rides along with it.
        assertEquals("(0.25, 64.4125, 0.5)", seat.position().toString());
        assertEquals(seat.position().toString(), pig.position().toString());
        // TurtleBlockEntity's move animation lasts 8 ticks, so after 8 more the seat has reached
        // the new centre.
        for (int i = 0; i < 8; i++) level.tick();
        assertEquals("(-0.5, 64.4125, 0.5)", seat.position().toString());
        // Clearing the seat upgrade makes the next tick drop the rider and remove the seat.
        turtle.setUpgrade(LEFT, null);
        level.tick();
        assertNull(pig.getVehicle());
        // The removed seat is not alive, is not saved with the world, and refuses damage.
        assertFalse(seat.isAlive() || seat.shouldBeSaved() || seat.hurt(null, 1));
    }

    @Test
    @SuppressWarnings("unchecked")
    void client() {
        // Game.MODELLERS holds what the mod registered through RegisterTurtleModellersEvent, keyed
        // by upgrade type.
        var modeller = (TurtleUpgradeModeller<SeatUpgrade>) Game.MODELLERS.modellers.get(Registration.SEAT_UPGRADE_TYPE.get());
        // ModelManager resolves a model only when its JSON file is on the classpath and otherwise
        // gives builtin/missing, so this also checks that the seat model file exists.
        assertEquals("ccrideable:block/seat", modeller.getModel(Registration.SEAT_UPGRADE, turtle, LEFT, DataComponentPatch.EMPTY).getModel().location().toString());
        EntityRendererProvider<?> renderer = Game.RENDERERS.renderers.get(Registration.SEAT_ENTITY.get());
        // The seat entity's renderer is NoopEntityRenderer.
        assertInstanceOf(NoopEntityRenderer.class, renderer.create(new EntityRendererProvider.Context()));
    }
}
