package unnamed;

/**
 * The name a body-fat scale is bound under on the server.
 */
public class DefaultNames {
    public static final String defaultName = "体脂秤";
}
