package com.example;

import com.example.client.QuickChatClient;

import net.minecraft.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod once through the launcher, as the host does, and gives each test an empty list,
 * a stopped sender, an empty history, no screen, an empty clipboard and a new player.
 */
abstract class ClientTestBase {

    static final class_310 CLIENT = class_310.method_1551();

    static {
        try {
            Launcher.boot();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @BeforeEach
    void reset() {
        CLIENT.method_1507(null);
        while (QuickChatClient.CONFIG.size() > 0) QuickChatClient.CONFIG.remove(0);
        if (QuickChatClient.MANAGER.isRunning()) QuickChatClient.MANAGER.toggle();
        QuickChatClient.MANAGER.getHistory().clear();
        CLIENT.field_1724 = new class_746();
        CLIENT.field_1774.clipboard = null;
    }

    static void run(String... commands) {
        for (String command : commands) Launcher.run(command);
    }
}
