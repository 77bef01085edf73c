package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client's player: it keeps and prints what is shown to it, formatting codes left
 * out.
 */
public class class_746 {

    public final class_634 field_3944 = new class_634();
    public final List<String> shown = new ArrayList<>();

    public void method_7353(class_2561 message, boolean overlay) {
        String text = message.getString().replaceAll("\u00a7.", "");
        shown.add(text);
        System.out.println("[chat] " + text);
    }
}
