package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's draw context: it records, in order, the text that is drawn.
 * As in the game, text whose ARGB colour has zero alpha is not drawn.
 */
public class class_332 {

    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25303(renderer, text.getString(), centerX, y, color);
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        if ((color >>> 24) != 0) {
            drawn.add(text);
        }
    }
}
