/*
 * Client setup that connects the shared config and the manager to the UI and the game loop. CONFIG
 * is created first and handed to MANAGER. Every screen reaches both through these static fields,
 * so each client has one instance of each. A key binding, U by default, opens the main screen, and
 * Mod Menu's config button opens the same screen.
 */
package com.example.client;

import com.example.client.gui.QuickChatScreen;
import com.example.client.quickchat.QuickChatConfig;
import com.example.client.quickchat.QuickChatManager;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class QuickChatClient implements ClientModInitializer, ModMenuApi {

    public static final QuickChatConfig CONFIG = new QuickChatConfig();
    public static final QuickChatManager MANAGER = new QuickChatManager(CONFIG);

    private static class_304 keyOpenGui;

    @Override
    public void onInitializeClient() {
        keyOpenGui = new class_304(
                "key.quickchat.open_gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_U,
                class_304.class_11900.field_62556
        );
        KeyBindingHelper.registerKeyBinding(keyOpenGui);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The screen opens only while client.field_1755 is null, so a key press while another
            // screen is showing is ignored.
            if (keyOpenGui.method_1436() && client.field_1755 == null) {
                client.method_1507(new QuickChatScreen());
            }

            // MANAGER advances at the end of every client tick, whether or not a screen is open.
            MANAGER.tick();
        });
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The parent screen passed by Mod Menu is ignored.
        return parent -> new QuickChatScreen();
    }
}
