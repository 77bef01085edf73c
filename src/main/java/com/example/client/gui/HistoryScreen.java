/*
 * Read-only view of MANAGER's message history, listed as rows whose click copies that entry's
 * message to the clipboard. Clear and Export act on the same MessageHistory object. After
 * clearing, the screen is re-initialized, so updateHistoryButtons rebuilds the rows from the
 * now-empty history. The header shows how many entries fit on screen against the total. Closing
 * returns to the screen this one was opened from.
 */
package com.example.client.gui;

import com.example.client.QuickChatClient;
import com.example.client.quickchat.MessageHistory;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public class HistoryScreen extends class_437 {

    /**
     * Screen to return to on close; QuickChatScreen passes itself.
     */
    private final class_437 parent;
    private class_4185 btnClear;
    private class_4185 btnExport;
    private class_4185 btnBack;
    /**
     * The row buttons now on screen, kept so the next rebuild can remove exactly these and so
     * render can report how many are shown.
     */
    private List<class_4185> historyButtons = new ArrayList<>();

    public HistoryScreen(class_437 parent) {
        super(class_2561.method_43471("screen.quickchat.history"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;
        int y = 32;

        btnClear = class_4185.method_46430(
                class_2561.method_43470("Clear"),
                b -> clearHistory()
        ).method_46434(cx - 200, y, 60, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Clear all message history")))
                .method_46431();
        method_37063(btnClear);

        btnExport = class_4185.method_46430(
                class_2561.method_43470("Export"),
                b -> exportHistory()
        ).method_46434(cx - 135, y, 60, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Export history to text file")))
                .method_46431();
        method_37063(btnExport);

        updateHistoryButtons();

        btnBack = class_4185.method_46430(
                class_2561.method_43471("gui.back"),
                b -> method_25419()
        ).method_46434(cx - 100, field_22790 - 28, 200, 20).method_46431();
        method_37063(btnBack);
    }

    /**
     * Old rows are removed first so repeated setup passes do not stack duplicate buttons.
     */
    private void updateHistoryButtons() {
        for (class_4185 btn : historyButtons) {
            method_37066(btn);
        }
        historyButtons.clear();

        MessageHistory history = QuickChatClient.MANAGER.getHistory();
        List<MessageHistory.HistoryEntry> entries = history.getEntries();

        int cx = field_22789 / 2;
        int startY = 58;
        int buttonWidth = 400;
        int buttonHeight = 20;
        int spacing = 2;

        // Сначала самые новые, пока помещаются на экран
        for (int i = entries.size() - 1; i >= 0; i--) {
            MessageHistory.HistoryEntry entry = entries.get(i);
            // Rows are placed by how many are already shown: row n sits at 58 + 22n.
            int yPos = startY + historyButtons.size() * (buttonHeight + spacing);

            // With a height of 240 the limit is 180, so five rows fit (58 to 146). The sixth, at
            // 168, fails because 168 + 20 > 180, and the remaining earlier entries are not listed.
            if (yPos + buttonHeight > field_22790 - 60) {
                break;
            }

            String statusIcon = entry.getStatusIcon();
            String timeText = entry.getFormattedTime("HH:mm:ss");
            String label = statusIcon + " " + entry.message + " [" + timeText + "]";

            // Labels wider than 380 are cut with a 370 width and given "...", which keeps the dots
            // inside the limit.
            if (field_22793.method_1727(label) > buttonWidth - 20) {
                label = field_22793.method_27523(label, buttonWidth - 30) + "...";
            }

            // Captures the full message rather than the possibly truncated label, so a copy gives
            // the whole text.
            final String message = entry.message;
            class_4185 histButton = class_4185.method_46430(
                    class_2561.method_43470(label),
                    b -> {
                        // Копируем сообщение в буфер обмена
                        if (field_22787 != null) {
                            field_22787.field_1774.method_1455(message);
                            if (field_22787.field_1724 != null) {
                                // The confirmation needs a player, but the copy above happens
                                // without one.
                                field_22787.field_1724.method_7353(class_2561.method_43470("\u00a7aCopied to clipboard"), true);
                            }
                        }
                    }
            ).method_46434(cx - buttonWidth / 2, yPos, buttonWidth, buttonHeight).method_46431();

            historyButtons.add(histButton);
            method_37063(histButton);
        }
    }

    private void clearHistory() {
        MessageHistory history = QuickChatClient.MANAGER.getHistory();
        // An empty history is left alone and the screen is not re-initialized.
        if (history.size() > 0) {
            history.clear();
            // method_41843 re-initializes the screen, which rebuilds the rows from the cleared
            // history.
            this.method_41843();
        }
    }

    /**
     * Writes the history to a new file in the loader's config directory and reports the outcome in
     * chat; each report is skipped when there is no player.
     */
    private void exportHistory() {
        MessageHistory history = QuickChatClient.MANAGER.getHistory();
        if (history.size() == 0) {
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(class_2561.method_43470("\u00a7eHistory is empty, nothing to export"), false);
            }
            return;
        }

        try {
            Path exportPath = FabricLoader.getInstance().getConfigDir()
                    .resolve("quickchat_history_" + System.currentTimeMillis() + ".txt");

            // A false return and a thrown exception are reported apart: the first as a plain
            // failure, the second with the exception's message.
            boolean success = history.exportToFile(exportPath);
            if (success && field_22787 != null && field_22787.field_1724 != null) {
                String fullPath = exportPath.toAbsolutePath().toString();
                field_22787.field_1724.method_7353(class_2561.method_43470("\u00a7aHistory exported successfully!"), false);
                field_22787.field_1724.method_7353(class_2561.method_43470("\u00a77Location: " + fullPath), false);
            } else if (!success && field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(class_2561.method_43470("\u00a7cFailed to export history"), false);
            }
        } catch (Exception e) {
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(class_2561.method_43470("\u00a7cError: " + e.getMessage()), false);
            }
        }
    }

    private void sendMessage(String message) {
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_22787.field_1724.field_3944.method_45730("say " + message);
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);

        ctx.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFFFF);

        int totalEntries = QuickChatClient.MANAGER.getHistory().size();
        // Counts only the rows that fit, so it can read lower than the total, e.g. 5/12.
        String countText = historyButtons.size() + "/" + totalEntries + " shown";
        ctx.method_25303(field_22793, countText, field_22789 - 100, 12, 0xFF999999);
    }

    @Override
    public void method_25419() {
        assert field_22787 != null;
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
