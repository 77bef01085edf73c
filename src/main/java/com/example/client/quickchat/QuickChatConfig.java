/*
 * Holds the message entries, loaded once in the constructor from quickchat.json in the loader's
 * config folder. The whole file is rewritten after each add, update, remove or enable toggle. A
 * read failure is logged and leaves the list empty. getEntries returns the live list, so changes
 * made through it are stored only at the next call that saves.
 */
package com.example.client.quickchat;

import com.example.QuickChatMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The list of messages, kept as JSON in quickchat.json in the config directory. Every change is
 * written at once.
 */
@Environment(EnvType.CLIENT)
public class QuickChatConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("quickchat.json");
    private final List<Entry> entries = new ArrayList<>();

    public QuickChatConfig() {
        if (Files.exists(file)) {
            try {
                Entry[] loaded = GSON.fromJson(Files.readString(file), Entry[].class);
                // An empty file or the JSON literal null makes Gson return null, and the list then
                // stays empty.
                if (loaded != null) entries.addAll(Arrays.asList(loaded));
            } catch (IOException e) {
                QuickChatMod.LOGGER.error("Could not read " + file, e);
            }
        }
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int size() {
        return entries.size();
    }

    public void add(Entry entry) {
        entries.add(entry);
        save();
    }

    /**
     * The index must be in range, as it must in remove and toggleEnabled; otherwise the list
     * throws before save runs and the file is left as it was.
     */
    public void update(int index, Entry entry) {
        entries.set(index, entry);
        save();
    }

    public void remove(int index) {
        entries.remove(index);
        save();
    }

    public void toggleEnabled(int index) {
        Entry entry = entries.get(index);
        entry.enabled = !entry.enabled;
        save();
    }

    private void save() {
        try {
            // Pretty-printed JSON of the full list replaces the file. A failed write is only
            // logged, so the list in memory and the file can differ afterwards.
            Files.writeString(file, GSON.toJson(entries));
        } catch (IOException e) {
            QuickChatMod.LOGGER.error("Could not write " + file, e);
        }
    }

    public static class Entry {
        public String message;
        public int intervalSeconds;
        public boolean enabled;
        public int randomDelaySeconds;

        public Entry(String message, int intervalSeconds, boolean enabled, int randomDelaySeconds) {
            this.message = message;
            this.intervalSeconds = intervalSeconds;
            this.enabled = enabled;
            this.randomDelaySeconds = randomDelaySeconds;
        }

        public Entry copy() {
            return new Entry(message, intervalSeconds, enabled, randomDelaySeconds);
        }
    }
}
