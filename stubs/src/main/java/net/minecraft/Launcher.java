/*
 * Commands from standard input stand in for keys and clicks. Game time moves only when a command
 * runs, unlike the real client, which ticks twenty times a second on its own.
 */
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Stand-in for the game's launcher and the Fabric loader: it starts the mod from its
 * fabric.mod.json, puts a player in a world, and takes typed commands from standard input in
 * place of keyboard and mouse, each followed by one client tick (see README.md).
 */
public final class Launcher {

    public static final List<ModMenuApi> MOD_MENU = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) run(line.strip());
        }
    }

    public static void boot() throws Exception {
        JsonObject mod = JsonParser.parseReader(resource("/fabric.mod.json")).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String kind : List.of("main", "client", "modmenu")) {
            if (!entrypoints.has(kind)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                switch (kind) {
                    case "main" -> ((ModInitializer) entrypoint).onInitialize();
                    case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                    default -> MOD_MENU.add((ModMenuApi) entrypoint);
                }
            }
        }
        for (String namespace : List.of("minecraft", mod.get("id").getAsString())) {
            JsonObject lang = JsonParser.parseReader(resource("/assets/" + namespace + "/lang/en_us.json")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : lang.entrySet()) {
                class_2561.LANG.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        class_310.method_1551().field_1724 = new class_746();
    }

    private static Reader resource(String path) throws IOException {
        return new InputStreamReader(Launcher.class.getResourceAsStream(path), StandardCharsets.UTF_8);
    }

    public static void run(String line) {
        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        String[] parts = line.split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        class_342 field = screen == null ? null : focusedField(screen);
        int ticks = 1;
        switch (parts[0]) {
            case "key" -> {
                // Key bindings get a press only for single-character keys with no screen open.
                // With a screen open, only BACKSPACE in a focused field has an effect, whereas the
                // game passes every key to the screen.
                if (screen == null && arg.length() == 1) {
                    class_304.press(Character.toUpperCase(arg.charAt(0)));
                } else if (field != null && arg.equals("BACKSPACE")) {
                    field.erase();
                }
            }
            case "click" -> click(screen, arg);
            case "type" -> {
                if (field == null) System.out.println("no text field is focused");
                else for (char c : arg.toCharArray()) field.write(String.valueOf(c));
            }
            // "tick N" runs N ticks in place of the usual one, so "tick 0" runs none.
            case "tick" -> ticks = Integer.parseInt(arg);
            case "look" -> System.out.print(look());
            case "modmenu" -> {
                for (ModMenuApi api : MOD_MENU) client.method_1507(api.getModConfigScreenFactory().create(screen));
            }
            default -> System.out.println("unknown command: " + line);
        }
        for (int i = 0; i < ticks; i++) {
            if (client.field_1755 != null) client.field_1755.method_25393();
            for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
                listener.onEndTick(client);
            }
        }
    }

    private static class_342 focusedField(class_437 screen) {
        for (class_339 widget : screen.widgets) {
            if (widget.focused && widget instanceof class_342) return (class_342) widget;
        }
        return null;
    }

    /** The mouse goes to the centre of the named widget; the first active widget under it takes the click. */
    private static void click(class_437 screen, String label) {
        for (class_339 named : screen == null ? List.<class_339>of() : screen.widgets) {
            if (named.field_22763 && named.message.getString().equals(label)) {
                int px = named.x + named.width / 2;
                int py = named.y + named.height / 2;
                for (class_339 widget : List.copyOf(screen.widgets)) {
                    if (widget.field_22763 && widget.contains(px, py)) {
                        screen.focus(widget);
                        widget.click();
                        return;
                    }
                }
            }
        }
        System.out.println("no active widget: " + label);
    }

    public static String look() {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen == null) return "no screen is open\n";
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        StringBuilder out = new StringBuilder("screen: " + screen.field_22785.getString() + "\n");
        for (String text : context.drawn) {
            out.append("  ").append(text).append('\n');
        }
        return out.toString();
    }
}
