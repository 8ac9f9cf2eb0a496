package dev.galvabex.ccrideable;

import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.turtle.TurtleSide;
import dan200.computercraft.api.upgrades.UpgradeData;

import dev.galvabex.ccrideable.entity.SeatEntity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Game-bus events that tie mounting onto a turtle to sneak-right-clicking the block itself. A
 * sneak-right-click with a saddle gives the turtle the seat upgrade; a bare-hand sneak-right-click
 * on a seated turtle puts a player on its seat entity.
 */
@EventBusSubscriber(modid = CCRideable.MOD_ID)
public final class EventHandlers {

    /** Players who just mounted a seat, with the game-time their dismount-grace expires. */
    private static final Map<UUID, Long> MOUNT_GRACE = new ConcurrentHashMap<>();
    /** Dismount-grace window, in ticks. */
    private static final long GRACE_TICKS = 15L;

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        // Non-sneaking clicks fall through untouched so the turtle's normal GUI still opens.
        if (!player.isShiftKeyDown()) return; // only sneaking right-clicks are handled here

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        ITurtleAccess access = TurtleAccessHelper.getAccess(level, pos);
        // Null means the clicked block is not a turtle; the event is left for other handlers.
        if (access == null) return;

        ItemStack held = event.getItemStack();

        // Saddle: equip the seat upgrade in the first free side. Handled server-side; consume the
        // click so it doesn't ALSO open the turtle's GUI.
        if (held.is(Items.SADDLE)) {
            // Returning without consuming lets a saddle click on an already seated turtle behave
            // as a normal click.
            if (TurtleAccessHelper.hasSeat(access)) return; // already equipped — nothing to do
            if (!level.isClientSide) {
                // Null when both sides hold upgrades; the click is still consumed, so nothing is
                // equipped and the saddle is kept.
                TurtleSide side = TurtleAccessHelper.freeSide(access);
                if (side != null) {
                    Holder.Reference<ITurtleUpgrade> upgrade = level.registryAccess()
                        .lookupOrThrow(ITurtleUpgrade.REGISTRY).getOrThrow(Registration.SEAT_UPGRADE_KEY);
                    access.setUpgrade(side, UpgradeData.ofDefault(upgrade));
                    // Creative players keep their saddle.
                    if (!player.getAbilities().instabuild) held.shrink(1);
                    player.swing(event.getHand());
                }
            }
            // Consumed on both sides so the client doesn't open the GUI while the server equips
            // the upgrade.
            consume(event);
            return;
        }

        // Bare hand on a seated turtle: ride it.
        if (held.isEmpty() && TurtleAccessHelper.hasSeat(access)) {
            if (!level.isClientSide) {
                // Reuses an existing seat so one turtle never gets two; a seat is spawned only on
                // first ride.
                SeatEntity seat = SeatEntity.findFor(level, pos);
                if (seat == null) {
                    seat = SeatEntity.create(level, pos);
                    level.addFreshEntity(seat);
                }
                // Occupied seats are refused; the grace entry is recorded only when riding
                // actually began, expiring GRACE_TICKS later (mount at tick 100, dismounts
                // cancelled until tick 115).
                if (!seat.isVehicle() && player.startRiding(seat, true)) {
                    MOUNT_GRACE.put(player.getUUID(), level.getGameTime() + GRACE_TICKS);
                }
            }
            consume(event);
        }
    }

    /**
     * Cancels dismounts from our seats while the rider is still inside the grace window that
     * started when they mounted; once it has passed, the rider's entry is dropped.
     */
    @SubscribeEvent
    public static void onMountChange(EntityMountEvent event) {
        if (!event.isDismounting()) return;
        if (!(event.getEntityBeingMounted() instanceof SeatEntity)) return;

        Entity rider = event.getEntityMounting();

        // Riders who never mounted by hand have no entry, so their dismounts always proceed.
        Long until = MOUNT_GRACE.get(rider.getUUID());
        if (until == null) return;
        if (rider.level().getGameTime() < until) {
            event.setCanceled(true);
        } else {
            // The entry is dropped only on the first dismount attempt after expiry, not on a
            // timer.
            MOUNT_GRACE.remove(rider.getUUID());
        }
    }

    /**
     * Cancelling with SUCCESS stops further handling and reports the click as handled, so no other
     * interaction runs.
     */
    private static void consume(PlayerInteractEvent.RightClickBlock event) {
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }
}
