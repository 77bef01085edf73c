package net.minecraft;

/**
 * Stand-in for the game's keyboard handler: it keeps and prints what goes to the clipboard.
 */
public class class_309 {

    public String clipboard;

    public void method_1455(String text) {
        clipboard = text;
        System.out.println("[clipboard] " + text);
    }
}
