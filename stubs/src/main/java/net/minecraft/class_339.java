package net.minecraft;

/**
 * Stand-in for the game's clickable widget, the common part of buttons and text fields. Rendering
 * draws a line that describes it, marked when inactive or focused.
 */
public abstract class class_339 {

    public boolean field_22763 = true;

    final int x;
    final int y;
    final int width;
    final int height;
    class_2561 message;
    boolean focused;
    class_7919 tooltip;

    class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.drawn.add(describe() + (field_22763 ? "" : " (inactive)") + (focused ? " (focused)" : ""));
    }

    abstract String describe();

    void click() {
    }

    boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
