package unnamed;

/**
 * A switch's state as the settings request sends it: 1 on, 0 off.
 */
public class SwitchValues {
    public static int toFlag(boolean on) {
        return on ? 1 : 0;
    }
}
