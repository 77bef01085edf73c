package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's draw context: it records, in order, the text that is drawn.
 */
public class class_332 {

    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(text.getString());
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        drawn.add(text);
    }
}
