/*
 * Main screen: a searchable list of the configured chat entries, plus controls to start or stop
 * MANAGER, add, edit or toggle an entry, and open the history. Clicking a row only records its
 * config index and enables Edit and ON/OFF, which then act on that index. Add and Edit open
 * EditMessageScreen with this screen as parent, and it calls onEntrySaved after a change so the
 * list is rebuilt. Each screen tick re-reads MANAGER's running state and the entry count into the
 * start/stop button.
 */
package com.example.client.gui;

import com.example.client.QuickChatClient;
import com.example.client.quickchat.QuickChatConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class QuickChatScreen extends class_437 {

    private class_4185 btnToggle;
    private class_4185 btnAdd;
    private class_4185 btnEdit;
    private class_4185 btnToggleEnabled;
    private class_4185 btnHistory;
    private class_4185 btnDone;
    private class_342 searchBox;

    /**
     * Kept in a field so the query survives re-initialization; setup copies it into the new search
     * box.
     */
    private String searchQuery = "";
    /**
     * Index into the full config list, not into the filtered rows; -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    private List<class_4185> messageButtons = new ArrayList<>();

    public QuickChatScreen() {
        super(class_2561.method_43471("screen.quickchat.title"));
    }

    @Override
    protected void method_25426() {
        int topY = 32;
        int cx = field_22789 / 2;

        // Кнопки управления над списком
        btnEdit = class_4185.method_46430(class_2561.method_43470("Edit"), b -> {
            if (selectedIndex >= 0) openEdit(selectedIndex);
        }).method_46434(cx - 200, topY, 50, 20).method_46431();
        // field_22763 stays false until a row is clicked, since there is no selection to act on
        // yet.
        btnEdit.field_22763 = false;
        method_37063(btnEdit);

        btnToggleEnabled = class_4185.method_46430(class_2561.method_43470("ON/OFF"), b -> {
            // Flips the entry in CONFIG and rebuilds counters. It then re-initializes so the row's
            // ✓/✗ mark is redrawn.
            if (selectedIndex >= 0) {
                QuickChatClient.CONFIG.toggleEnabled(selectedIndex);
                QuickChatClient.MANAGER.rebuildCounters();
                this.method_41843();
            }
        }).method_46434(cx - 145, topY, 60, 20).method_46431();
        btnToggleEnabled.field_22763 = false;
        method_37063(btnToggleEnabled);

        btnHistory = class_4185.method_46430(class_2561.method_43470("History"), b -> openHistory())
                .method_46434(cx - 80, topY, 60, 20).method_46431();
        method_37063(btnHistory);

        int buttonY = topY + 26;
        // The label always comes from getToggleLabel, here, after each click and on each refresh,
        // so it follows MANAGER.isRunning().
        btnToggle = class_4185.method_46430(getToggleLabel(), b -> {
            QuickChatClient.MANAGER.toggle();
            btnToggle.method_25355(getToggleLabel());
        }).method_46434(cx - 200, buttonY, 95, 20).method_46431();
        method_37063(btnToggle);

        btnAdd = class_4185.method_46430(class_2561.method_43470("+ Add"), b -> openAdd())
                .method_46434(cx - 100, buttonY, 95, 20).method_46431();
        method_37063(btnAdd);

        searchBox = new class_342(field_22793, cx, buttonY, 200, 20, class_2561.method_43470("Search"));
        searchBox.method_1852(searchQuery);
        // Each change to the search text rebuilds the rows at once.
        searchBox.method_1863(text -> {
            searchQuery = text;
            updateMessageButtons();
        });
        method_37063(searchBox);

        // Список сообщений
        updateMessageButtons();

        // Кнопка "Готово" внизу
        btnDone = class_4185.method_46430(
                class_2561.method_43471("gui.done"), b -> method_25419()
        ).method_46434(cx - 100, field_22790 - 28, 200, 20).method_46431();
        method_37063(btnDone);

        // Must come after btnToggle is created, since refreshButtons uses it.
        refreshButtons();
    }

    /**
     * Rebuilds rows from CONFIG: it removes the old buttons, then adds one for each matching entry
     * until the screen is full.
     */
    private void updateMessageButtons() {
        // Удаляем старые кнопки
        for (class_4185 btn : messageButtons) {
            method_37066(btn);
        }
        messageButtons.clear();

        List<QuickChatConfig.Entry> entries = QuickChatClient.CONFIG.getEntries();
        int cx = field_22789 / 2;
        int startY = 84;
        int buttonWidth = 400;
        int buttonHeight = 20;
        int spacing = 2;

        for (int i = 0; i < entries.size(); i++) {
            QuickChatConfig.Entry entry = entries.get(i);
            // The match is a case-insensitive substring test on the message; an empty query
            // matches every entry.
            if (searchQuery.isEmpty() || entry.message.toLowerCase().contains(searchQuery.toLowerCase())) {
                // The click handler keeps the real config index i, so a filtered list still
                // selects the right entry. With entries [a, b, c] and query "c", the only row sets
                // selectedIndex to 2.
                final int index = i;
                // Position counts shown rows, not i, so filtered rows pack together at 84 + 22n.
                int yPos = startY + messageButtons.size() * (buttonHeight + spacing);

                // With a height of 240 the limit is 180, so four rows fit: 150 + 20 ≤ 180 passes,
                // and 172 + 20 > 180 stops the loop.
                if (yPos + buttonHeight > field_22790 - 60) {
                    break; // Не помещаемся на экран
                }

                String statusIcon = entry.enabled ? "✓" : "✗";
                String label = statusIcon + " " + entry.message +
                        " [" + entry.intervalSeconds + "s]";

                // Ограничиваем длину текста
                if (field_22793.method_1727(label) > buttonWidth - 20) {
                    // Labels wider than 380 are cut with a 370 width and end in "...", as in the
                    // history list.
                    label = field_22793.method_27523(label, buttonWidth - 30) + "...";
                }

                class_4185 msgButton = class_4185.method_46430(
                        class_2561.method_43470(label),
                        b -> {
                            // Selection draws no highlight; only the two action buttons change.
                            selectedIndex = index;
                            btnEdit.field_22763 = true;
                            btnToggleEnabled.field_22763 = true;
                        }
                ).method_46434(cx - buttonWidth / 2, yPos, buttonWidth, buttonHeight).method_46431();

                messageButtons.add(msgButton);
                method_37063(msgButton);
            }
        }
    }

    private void onSelectionChanged(int index) {
        selectedIndex = index;
        btnEdit.field_22763 = index >= 0;
        btnToggleEnabled.field_22763 = index >= 0;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Заголовок
        ctx.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFFFF);

        // Статус
        boolean running = QuickChatClient.MANAGER.isRunning();
        class_2561 status = running
                ? class_2561.method_43471("status.quickchat.running")
                : class_2561.method_43471("status.quickchat.idle");
        int statusColor = running ? 0xFF55FF55 : 0xFF999999;
        String statusText = "[" + status.getString() + "]";
        ctx.method_25303(field_22793, statusText, 10, 12, statusColor);

        // Информация о количестве записей
        int totalEntries = QuickChatClient.CONFIG.size();
        // This is the number of rows placed, so it is capped by screen height as well as by the
        // search.
        int filteredCount = messageButtons.size();
        String countText = filteredCount + "/" + totalEntries;
        ctx.method_25303(field_22793, countText, field_22789 - 50, 12, 0xFF999999);
    }

    private void openAdd() {
        assert field_22787 != null;
        field_22787.method_1507(new EditMessageScreen(this, -1, null));
    }

    private void openEdit(int index) {
        // Passes entry.copy() as the draft; CONFIG changes only when EditMessageScreen saves
        // through update.
        QuickChatConfig.Entry entry = QuickChatClient.CONFIG.getEntries().get(index);
        assert field_22787 != null;
        field_22787.method_1507(new EditMessageScreen(this, index, entry.copy()));
    }

    private void openHistory() {
        assert field_22787 != null;
        field_22787.method_1507(new HistoryScreen(this));
    }

    /**
     * Re-initializes the list and refreshes the start/stop button whatever index is passed.
     */
    public void onEntrySaved(int editIndex) {
        this.method_41843();
        refreshButtons();
    }

    private void refreshButtons() {
        // Start/stop is disabled while the config is empty.
        boolean hasEntries = QuickChatClient.CONFIG.size() > 0;
        btnToggle.field_22763 = hasEntries;
        btnToggle.method_25355(getToggleLabel());
    }

    private class_2561 getToggleLabel() {
        return QuickChatClient.MANAGER.isRunning()
                ? class_2561.method_43471("btn.quickchat.stop")
                : class_2561.method_43471("btn.quickchat.start");
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Runs on every screen tick, so the label and enabled state follow MANAGER and CONFIG even
        // when they change without this screen's buttons.
        refreshButtons();
    }

    @Override
    public void method_41843() {
        super.method_41843();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
