// Stand-in for CC:Tweaked's TurtleCommand: work a turtle runs from its command queue.
package dan200.computercraft.api.turtle;

@FunctionalInterface
public interface TurtleCommand {
    TurtleCommandResult execute(ITurtleAccess turtle);
}
