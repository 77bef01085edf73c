package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client's network handler: it keeps and prints the commands sent to the server.
 */
public class class_634 {

    public final List<String> sent = new ArrayList<>();

    public void method_45730(String command) {
        sent.add(command);
        System.out.println("[server] /" + command);
    }
}
