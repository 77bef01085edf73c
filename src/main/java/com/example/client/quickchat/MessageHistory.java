/*
 * Keeps an in-memory log of send attempts and can write that log to a text file. Each attempt
 * stores the message, the local time it was recorded and whether it went out. Entries are only
 * appended, and clear removes them all at once. getEntries returns the live list, not a copy.
 */
package com.example.client.quickchat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Every message the sender tried, oldest first.
 */
@Environment(EnvType.CLIENT)
public class MessageHistory {

    private final List<HistoryEntry> entries = new ArrayList<>();

    void add(String message, boolean sent) {
        // The timestamp is taken here, when the attempt is recorded, rather than passed in by the
        // caller.
        entries.add(new HistoryEntry(message, LocalDateTime.now(), sent));
    }

    public List<HistoryEntry> getEntries() {
        return entries;
    }

    public int size() {
        return entries.size();
    }

    public void clear() {
        entries.clear();
    }

    /**
     * Writes one line per entry: time, mark, message. Returns false when the file cannot be
     * written.
     */
    public boolean exportToFile(Path path) {
        List<String> lines = new ArrayList<>();
        for (HistoryEntry entry : entries) {
            // Each line holds the time to the second, a space, ✓ or ✗, a space and the message
            // unchanged, so a message with a newline spans several lines.
            lines.add(entry.getFormattedTime("yyyy-MM-dd HH:mm:ss") + " " + entry.getStatusIcon() + " " + entry.message);
        }
        try {
            Files.write(path, lines, StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            // Any write failure, such as a missing parent folder, shows only as false, and the
            // exception is dropped.
            return false;
        }
    }

    public static class HistoryEntry {
        public final String message;
        public final LocalDateTime time;
        public final boolean sent;

        HistoryEntry(String message, LocalDateTime time, boolean sent) {
            this.message = message;
            this.time = time;
            this.sent = sent;
        }

        public String getStatusIcon() {
            return sent ? "✓" : "✗";
        }

        public String getFormattedTime(String pattern) {
            return time.format(DateTimeFormatter.ofPattern(pattern));
        }
    }
}
