/*
 * Drives the screens as a user would, with key, click and type commands sent through the stub
 * launcher. It then checks the config, the open screen, the clipboard, the chat lines shown to the
 * player and the text that look renders. Button labels act as row names. An entry row reads as its
 * mark, message and interval in seconds, and a history row as its mark, message and time.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.QuickChatClient;
import com.example.client.gui.EditMessageScreen;
import com.example.client.gui.HistoryScreen;
import com.example.client.gui.QuickChatScreen;
import com.example.client.quickchat.MessageHistory;
import com.example.client.quickchat.QuickChatConfig;
import com.example.client.quickchat.QuickChatConfig.Entry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.Launcher;

import org.junit.jupiter.api.Test;

/**
 * Each screen job as a user does it: key U, clicks and typing through the launcher.
 */
class ScreensTest extends ClientTestBase {

    private static final QuickChatConfig CONFIG = QuickChatClient.CONFIG;

    private static List<String> chat() {
        return CLIENT.field_1724.shown;
    }

    @Test
    void addRefusesAnEmptyMessageAndSavesAGoodOne() {
        // Saving with an empty message keeps the edit screen open, stores nothing and shows an
        // error.
        run("key U", "click + Add", "click Save");
        assertInstanceOf(EditMessageScreen.class, CLIENT.field_1755);
        assertEquals(0, CONFIG.size());
        assertTrue(Launcher.look().contains("Message cannot be empty"));

        // The message is typed with a space on each side and is expected back trimmed. After two
        // backspaces, typing 1x5 must give an interval of 15, so the x is not kept.
        run("click Message", "type  hello ", "click Interval (seconds)", "key BACKSPACE", "key BACKSPACE", "type 1x5", "click Save");
        assertInstanceOf(QuickChatScreen.class, CLIENT.field_1755);
        Entry saved = CONFIG.getEntries().get(0);
        assertEquals("hello", saved.message);
        assertEquals(15, saved.intervalSeconds);
        assertTrue(Launcher.look().contains("button [✓ hello [15s]]"));
    }

    @Test
    void editSavesAndCancelWritesNothing() {
        CONFIG.add(new Entry("hello", 60, true, 0));
        // Typing appends to the message field's text, so " there" turns hello into hello there.
        run("key U", "click ✓ hello [60s]", "click Edit", "type  there", "click Save");
        assertEquals("hello there", CONFIG.getEntries().get(0).message);

        // Cancel must discard both the typed ! and the Enabled switch.
        run("click ✓ hello there [60s]", "click Edit", "type !", "click Enabled", "click Cancel");
        assertInstanceOf(QuickChatScreen.class, CLIENT.field_1755);
        assertEquals("hello there", CONFIG.getEntries().get(0).message);
        assertTrue(CONFIG.getEntries().get(0).enabled);
    }

    @Test
    void deleteRemovesTheEntry() {
        CONFIG.add(new Entry("hello", 60, true, 0));
        run("key U", "click ✓ hello [60s]", "click Edit", "click Delete");
        assertInstanceOf(QuickChatScreen.class, CLIENT.field_1755);
        assertEquals(0, CONFIG.size());
    }

    @Test
    void onOffSwitchesTheSelectedEntry() {
        CONFIG.add(new Entry("hello", 60, true, 0));
        // ON/OFF acts on the selected row, and its label changes from ✓ to ✗.
        run("key U", "click ✓ hello [60s]", "click ON/OFF");
        assertFalse(CONFIG.getEntries().get(0).enabled);
        assertTrue(Launcher.look().contains("button [✗ hello [60s]]"));
    }

    @Test
    void searchFiltersRowsAndKeepsItsQueryWhenRebuilt() {
        CONFIG.add(new Entry("apple pie", 60, true, 0));
        CONFIG.add(new Entry("banana", 60, true, 0));
        run("key U", "click Search", "type APP");
        String screen = Launcher.look();
        // Matching ignores case here: APP finds apple pie, and the counter shows 1 of 2.
        assertTrue(screen.contains("1/2") && !screen.contains("banana"), screen);

        run("click ✓ apple pie [60s]", "click ON/OFF");
        screen = Launcher.look();
        // The switch rebuilds the screen, yet the search field keeps its query and the filter
        // still applies.
        assertTrue(screen.contains("field Search: \"APP\"") && screen.contains("✗ apple pie") && screen.contains("1/2"), screen);
    }

    @Test
    void historyIsReachedAfterASelection() {
        CONFIG.add(new Entry("hello", 60, true, 0));
        run("key U", "click ✓ hello [60s]", "click History");
        assertInstanceOf(HistoryScreen.class, CLIENT.field_1755);
        // Choosing History after selecting a row must leave that entry enabled.
        assertTrue(CONFIG.getEntries().get(0).enabled);
    }

    @Test
    void historyRowsCopyAndTheListClearsAndExports() throws Exception {
        run("key U", "click History", "click Export");
        // With nothing recorded, export only tells the player so in chat.
        assertEquals(List.of("History is empty, nothing to export"), chat());

        CONFIG.add(new Entry("hello", 1, true, 0));
        QuickChatClient.MANAGER.toggle();
        // Twenty ticks at a one-second interval give one send. Back followed by History then
        // reopens the history screen.
        run("tick 20", "click Back", "click History");
        MessageHistory.HistoryEntry sent = QuickChatClient.MANAGER.getHistory().getEntries().get(0);
        // The row label ends with the send time as HH:mm:ss, taken from the history entry.
        run("click ✓ hello [" + sent.getFormattedTime("HH:mm:ss") + "]");
        assertEquals("hello", CLIENT.field_1774.clipboard);
        assertEquals("Copied to clipboard", chat().get(1));

        run("click Export");
        assertEquals("History exported successfully!", chat().get(2));
        // The fourth chat line carries the export path after the "Location: " prefix.
        Path file = Path.of(chat().get(3).substring("Location: ".length()));
        assertTrue(Files.readString(file).contains("✓ hello"));

        run("click Clear");
        assertEquals(0, QuickChatClient.MANAGER.getHistory().size());
        assertTrue(Launcher.look().contains("0/0 shown"));
    }

    @Test
    void copyInTheEditFormPutsTheMessageOnTheClipboard() {
        CONFIG.add(new Entry("hello", 60, true, 0));
        run("key U", "click ✓ hello [60s]", "click Edit", "click Copy");
        assertEquals("hello", CLIENT.field_1774.clipboard);
    }
}
