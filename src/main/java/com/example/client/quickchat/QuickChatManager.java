package com.example.client.quickchat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * The sender. While it runs, each enabled entry is sent every intervalSeconds, plus or minus up to
 * randomDelaySeconds drawn anew each time, and never sooner than one second.
 */
@Environment(EnvType.CLIENT)
public class QuickChatManager {

    private static final int TICKS_PER_SECOND = 20;

    private final QuickChatConfig config;
    private final MessageHistory history = new MessageHistory();
    private final Random random = new Random();
    /**
     * Ticks left before each entry is sent next, by its position in the config.
     */
    private final List<Integer> countdowns = new ArrayList<>();
    private boolean running;

    public QuickChatManager(QuickChatConfig config) {
        this.config = config;
        rebuildCounters();
    }

    public void toggle() {
        running = !running;
        if (running) rebuildCounters();
    }

    public boolean isRunning() {
        return running;
    }

    public MessageHistory getHistory() {
        return history;
    }

    public void rebuildCounters() {
        countdowns.clear();
        for (QuickChatConfig.Entry entry : config.getEntries()) {
            countdowns.add(nextDelay(entry));
        }
    }

    public void tick() {
        if (!running) return;
        List<QuickChatConfig.Entry> entries = config.getEntries();
        for (int i = 0; i < Math.min(entries.size(), countdowns.size()); i++) {
            QuickChatConfig.Entry entry = entries.get(i);
            if (!entry.enabled) continue;
            int left = countdowns.get(i) - 1;
            if (left <= 0) {
                send(entry.message);
                left = nextDelay(entry);
            }
            countdowns.set(i, left);
        }
    }

    private int nextDelay(QuickChatConfig.Entry entry) {
        int seconds = entry.intervalSeconds;
        if (entry.randomDelaySeconds > 0) {
            seconds += random.nextInt(2 * entry.randomDelaySeconds + 1) - entry.randomDelaySeconds;
        }
        return Math.max(1, seconds) * TICKS_PER_SECOND;
    }

    /**
     * Sent the way HistoryScreen.sendMessage does; without a player the try is kept as failed.
     */
    private void send(String message) {
        class_310 client = class_310.method_1551();
        boolean sent = client.field_1724 != null;
        if (sent) {
            client.field_1724.field_3944.method_45730("say " + message);
        }
        history.add(message, sent);
    }
}
