package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's text: a literal string or a translation key, looked up in the lang
 * entries that the launcher loads and falling back to the key.
 */
public class class_2561 {

    public static final Map<String, String> LANG = new HashMap<>();

    private final String literal;
    private final String key;

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    public String getString() {
        return key == null ? literal : LANG.getOrDefault(key, key);
    }
}
