package net.minecraft;

/**
 * Stand-in for the game's text renderer: every character is 6 pixels wide.
 */
public class class_327 {

    private static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public String method_27523(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), maxWidth / CHAR_WIDTH));
    }
}
