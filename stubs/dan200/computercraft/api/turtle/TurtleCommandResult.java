// Stand-in for CC:Tweaked's TurtleCommandResult.
package dan200.computercraft.api.turtle;

import javax.annotation.Nullable;

public record TurtleCommandResult(boolean isSuccess, @Nullable String getErrorMessage) {
    public static TurtleCommandResult success() { return new TurtleCommandResult(true, null); }
    public static TurtleCommandResult failure(String message) { return new TurtleCommandResult(false, message); }
}
