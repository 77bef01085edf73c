package net.minecraft;

/**
 * Stand-in for the game client: the open screen, the keyboard (clipboard) and the player.
 */
public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    public final class_309 field_1774 = new class_309();
    public class_746 field_1724;
    final class_327 field_1772 = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Scaled size of an 854x480 window at GUI scale 2. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }
}
