/*
 * Tests the config file, the sender's timing and the history through the shared client objects,
 * which ClientTestBase resets before each test. Time moves only through launcher tick commands,
 * and sent chat is read from the stub player's handler list.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.QuickChatClient;
import com.example.client.quickchat.MessageHistory;
import com.example.client.quickchat.QuickChatConfig;
import com.example.client.quickchat.QuickChatConfig.Entry;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuickChatTest extends ClientTestBase {

    private static final QuickChatConfig CONFIG = QuickChatClient.CONFIG;
    private static final MessageHistory HISTORY = QuickChatClient.MANAGER.getHistory();

    private static List<String> sent() {
        return CLIENT.field_1724.field_3944.sent;
    }

    private static void start() {
        QuickChatClient.MANAGER.toggle();
    }

    @Test
    void configIsKeptInItsFile() {
        CONFIG.add(new Entry("a", 5, true, 0));
        CONFIG.add(new Entry("b", 7, true, 1));
        CONFIG.add(new Entry("c", 9, true, 2));
        // After these steps the file should hold x, then b disabled, with c gone.
        CONFIG.update(0, new Entry("x", 11, true, 3));
        CONFIG.toggleEnabled(1);
        CONFIG.remove(2);

        // A new QuickChatConfig reads the file again, so matching its JSON against the live list
        // shows that every change was written.
        List<Entry> reread = new QuickChatConfig().getEntries();
        assertEquals(2, reread.size());
        assertEquals("x", reread.get(0).message);
        assertFalse(reread.get(1).enabled);
        assertEquals(new Gson().toJson(CONFIG.getEntries()), new Gson().toJson(reread));
    }

    @Test
    void enabledEntryIsSentAfterItsIntervalUntilStopped() {
        CONFIG.add(new Entry("hello", 2, true, 0));
        CONFIG.add(new Entry("off", 1, false, 0));
        start();
        // Two seconds is 40 ticks, and the countdown reaches 0 on the 40th tick. So 39 ticks send
        // nothing and the next tick sends. The disabled entry never sends.
        run("tick 39");
        assertTrue(sent().isEmpty());
        run("tick 1");
        assertEquals(List.of("say hello"), sent());
        assertEquals("✓", HISTORY.getEntries().get(0).getStatusIcon());

        QuickChatClient.MANAGER.toggle();
        run("tick 100");
        assertEquals(1, sent().size());
    }

    @Test
    void withoutPlayerTheTryIsMarkedFailed() {
        CLIENT.field_1724 = null;
        CONFIG.add(new Entry("hello", 1, true, 0));
        start();
        // One second is 20 ticks, so one attempt is made, and with no player it is marked ✗.
        run("tick 20");
        assertEquals(1, HISTORY.size());
        assertEquals("✗", HISTORY.getEntries().get(0).getStatusIcon());
    }

    @Test
    void randomDelayKeepsEachGapInsideItsRange() {
        CONFIG.add(new Entry("r", 10, true, 3));
        start();
        List<Integer> sendTicks = new ArrayList<>();
        // The gaps between sends must stay within 10 ± 3 seconds, which is 140 to 260 ticks.
        for (int tick = 1; tick <= 4000; tick++) {
            run("tick 1");
            if (sent().size() > sendTicks.size()) sendTicks.add(tick);
        }
        HashSet<Integer> gaps = new HashSet<>();
        for (int i = 1; i < sendTicks.size(); i++) {
            int gap = sendTicks.get(i) - sendTicks.get(i - 1);
            assertTrue(gap >= 7 * 20 && gap <= 13 * 20, "gap " + gap);
            gaps.add(gap);
        }
        // Roughly 15 to 28 sends fit in 4000 ticks, and each gap can take seven values, so a
        // single gap size would mean the delay is not drawn again.
        assertTrue(gaps.size() > 1, "the delay is drawn anew each time");
    }

    @Test
    void exportWritesALinePerEntryOrReturnsFalse(@TempDir Path dir) throws Exception {
        CONFIG.add(new Entry("hello", 1, true, 0));
        start();
        // Forty ticks at a one-second interval give two sends, hence two lines.
        run("tick 40");

        Path file = dir.resolve("history.txt");
        assertTrue(HISTORY.exportToFile(file));
        List<String> lines = Files.readAllLines(file);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ✓ hello"), lines.get(0));
        // A path inside a missing folder makes the write fail, so export returns false.
        assertFalse(HISTORY.exportToFile(dir.resolve("missing/history.txt")));
    }
}
