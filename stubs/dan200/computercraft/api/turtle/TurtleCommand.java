// Stand-in for CC:Tweaked's TurtleCommand.
package dan200.computercraft.api.turtle;

@FunctionalInterface
public interface TurtleCommand {
    TurtleCommandResult execute(ITurtleAccess turtle);
}
