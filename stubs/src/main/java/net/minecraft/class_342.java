/*
 * Holds text, cut to the maximum length and gated by the filter, and reports accepted changes.
 */
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Stand-in for the game's text field. Typing appends at the end, as long as the text stays within
 * the maximum length and passes the filter.
 */
public class class_342 extends class_339 {

    private String text = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private Consumer<String> listener;
    private class_2561 placeholder;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        // Renderer is dropped here; the game's field keeps it for drawing text.
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1852(String text) {
        if (filter.test(text)) {
            this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
            if (listener != null) listener.accept(this.text);
        }
    }

    public String method_1882() {
        return text;
    }

    public void method_1890(Predicate<String> filter) {
        this.filter = filter;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    void write(String typed) {
        if (text.length() + typed.length() <= maxLength) method_1852(text + typed);
    }

    void erase() {
        if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
    }

    @Override
    String describe() {
        boolean showPlaceholder = text.isEmpty() && placeholder != null;
        return "field " + message.getString() + ": " + (showPlaceholder ? "(" + placeholder.getString() + ")" : "\"" + text + "\"");
    }
}
