/*
 * Checks both ways of opening the main screen through the stub launcher: the key U binding and the
 * Mod Menu factory.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.gui.QuickChatScreen;

import net.minecraft.Launcher;

import org.junit.jupiter.api.Test;

class LauncherTest extends ClientTestBase {

    @Test
    void keyUOpensTheScreenOnTheNextTick() {
        // run follows the key with one tick, and the screen is expected to be open once that tick
        // has finished.
        run("key U");
        assertInstanceOf(QuickChatScreen.class, CLIENT.field_1755);
        String screen = Launcher.look();
        assertTrue(screen.contains("screen: QuickChat") && screen.contains("[Idle]") && screen.contains("button [Done]"), screen);
    }

    @Test
    void modMenuFactoryOpensTheScreen() {
        run("modmenu");
        assertInstanceOf(QuickChatScreen.class, CLIENT.field_1755);
    }
}
