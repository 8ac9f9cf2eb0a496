// Stand-in for CC:Tweaked's TurtleUpgradeType.
package dan200.computercraft.api.turtle;

/**
 * Has no BOTH, unlike CC:Tweaked, where an upgrade can be tool and peripheral at once.
 */
public enum TurtleUpgradeType { TOOL, PERIPHERAL }
