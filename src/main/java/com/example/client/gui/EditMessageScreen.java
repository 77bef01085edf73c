/*
 * Form for adding or editing one chat entry, opened from QuickChatScreen with an index and a
 * draft. A negative editIndex means add mode: the title key changes and no Delete button is built.
 * Field values come from the draft when the form is built and are read back and normalized only in
 * trySave, which writes to QuickChatClient.CONFIG through add or update. Delete removes the entry
 * directly. Save and delete both call MANAGER.rebuildCounters, tell the parent through
 * onEntrySaved, and return to it.
 */
package com.example.client.gui;

import com.example.client.QuickChatClient;
import com.example.client.quickchat.QuickChatConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public class EditMessageScreen extends class_437 {

    /**
     * Screen that save, cancel, back and delete all return to; it is also told to refresh after a
     * change.
     */
    private final QuickChatScreen parent;
    private final int editIndex;
    private final QuickChatConfig.Entry draft;

    private class_342 messageBox;
    private class_342 intervalBox;
    private class_342 randomDelayBox;
    private class_4185 btnEnabled;
    private class_4185 btnSave;
    private class_4185 btnCancel;
    private class_4185 btnDelete;
    private class_4185 btnCopy;

    /**
     * Working copy of the enabled flag, flipped by btnEnabled; it reaches the config only when
     * trySave builds the new Entry.
     */
    private boolean enabled;

    public EditMessageScreen(QuickChatScreen parent, int editIndex, QuickChatConfig.Entry draft) {
        super(class_2561.method_43471(editIndex < 0 ? "screen.quickchat.add" : "screen.quickchat.edit"));
        this.parent = parent;
        this.editIndex = editIndex;
        // A null draft (add mode) becomes an empty message, a 60 s interval, enabled, and no
        // random delay.
        this.draft = draft != null ? draft : new QuickChatConfig.Entry("", 60, true, 0);
        this.enabled = this.draft.enabled;
    }

    @Override
    protected void method_25426() {
        // Rows run top-down from y = 40 in 35 px steps; method_25394 draws the field labels at the
        // same offsets, so moving a row here needs the matching change there.
        int cx = field_22789 / 2;
        int y = 40;

        // Сообщение
        messageBox = new class_342(field_22793, cx - 150, y, 300, 20, class_2561.method_43470("Message"));
        messageBox.method_1880(256);
        messageBox.method_47404(class_2561.method_43470("Enter message text..."));
        messageBox.method_1852(draft.message);
        messageBox.method_47400(class_7919.method_47407(class_2561.method_43470("Message to send in chat")));
        method_37063(messageBox);
        method_48265(messageBox);

        y += 35;

        // Интервал (в секундах)
        intervalBox = new class_342(field_22793, cx - 150, y, 80, 20, class_2561.method_43470("Interval (seconds)"));
        intervalBox.method_1880(6);
        intervalBox.method_1852(String.valueOf(draft.intervalSeconds));
        // The filter admits only digits or empty text, so trySave never meets a sign; empty text
        // is what its fallback to 60 covers.
        intervalBox.method_1890(text -> text.matches("\\d*"));
        intervalBox.method_47400(class_7919.method_47407(class_2561.method_43470("Time between messages in seconds (e.g. 60 = every minute)")));
        method_37063(intervalBox);

        // Случайная задержка (в секундах)
        randomDelayBox = new class_342(field_22793, cx - 50, y, 80, 20, class_2561.method_43470("Random Delay (seconds)"));
        randomDelayBox.method_1880(6);
        randomDelayBox.method_1852(String.valueOf(draft.randomDelaySeconds));
        // Same digit-only filter; trySave turns empty text into 0.
        randomDelayBox.method_1890(text -> text.matches("\\d*"));
        randomDelayBox.method_47400(class_7919.method_47407(class_2561.method_43470("Random delay \u00b1seconds. Example: 5 means 55-65s range")));
        method_37063(randomDelayBox);

        y += 35;

        // Включено
        btnEnabled = class_4185.method_46430(
                enabled ? class_2561.method_43470("Enabled") : class_2561.method_43470("Disabled"),
                b -> {
                    // Only the local flag and the button label change here; nothing is stored
                    // until Save.
                    enabled = !enabled;
                    b.method_25355(enabled ? class_2561.method_43470("Enabled") : class_2561.method_43470("Disabled"));
                }
        ).method_46434(cx - 150, y, 200, 20).method_46436(class_7919.method_47407(class_2561.method_43470("Enable or disable this message"))).method_46431();
        method_37063(btnEnabled);

        btnCopy = class_4185.method_46430(class_2561.method_43470("Copy"), b -> copyMessage())
                .method_46434(cx + 55, y, 95, 20).method_46431();
        method_37063(btnCopy);

        y += 40;

        // Кнопки
        btnSave = class_4185.method_46430(
                class_2561.method_43470("Save"),
                b -> trySave()
        ).method_46434(cx - 150, y, 90, 20).method_46431();
        method_37063(btnSave);

        btnCancel = class_4185.method_46430(
                class_2561.method_43470("Cancel"),
                b -> method_25419()
        ).method_46434(cx - 55, y, 90, 20).method_46431();
        method_37063(btnCancel);

        // Delete is built only for an existing entry, since add mode has nothing to remove.
        if (editIndex >= 0) {
            btnDelete = class_4185.method_46430(
                    class_2561.method_43470("Delete"),
                    b -> {
                        QuickChatClient.CONFIG.remove(editIndex);
                        QuickChatClient.MANAGER.rebuildCounters();
                        // -1 is passed because the edited index no longer exists; the parent
                        // re-initializes whatever index it gets.
                        parent.onEntrySaved(-1);
                        method_25419();
                    }
            ).method_46434(cx + 40, y, 110, 20).method_46431();
            method_37063(btnDelete);
        }

        // Кнопка "Назад" внизу
        class_4185 btnBack = class_4185.method_46430(
                class_2561.method_43470("Back"),
                b -> method_25419()
        ).method_46434(cx - 75, field_22790 - 28, 150, 20).method_46431();
        method_37063(btnBack);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFFFF);

        int cx = field_22789 / 2;
        int y = 40;

        // Подписи полей
        ctx.method_25303(field_22793, "Message:", cx - 150, y - 10, 0xFFFFFFFF);
        ctx.method_25303(field_22793, "Interval (sec):", cx - 150, y + 35 - 10, 0xFFFFFFFF);
        ctx.method_25303(field_22793, "Random Delay (\u00b1sec):", cx - 50, y + 35 - 10, 0xFFFFFFFF);

        super.method_25394(ctx, mouseX, mouseY, delta);

        // Валидация
        String msg = messageBox.method_1882().trim();
        // Checked every frame, so the error line appears only while the trimmed text is empty and
        // messageBox.method_25370() is false, and vanishes once text is entered.
        if (msg.isEmpty() && !messageBox.method_25370()) {
            ctx.method_25303(field_22793, class_2561.method_43471("error.quickchat.empty_message").getString(), cx - 150, y + 25, 0xFFFF5555);
        }

        // Подсказка про случайную задержку
        ctx.method_25303(field_22793, class_2561.method_43471("hint.quickchat.random_delay_help").getString(),
                cx + 35, y + 35 + 5, 0xFF808080);
    }


    /**
     * Copies the raw, untrimmed text; an empty box leaves the clipboard untouched.
     */
    private void copyMessage() {
        String message = messageBox.method_1882();
        if (!message.isEmpty()) {
            assert field_22787 != null;
            field_22787.field_1774.method_1455(message);
        }
    }

    /**
     * A blank message (empty after trim) makes Save return silently, leaving the form open with
     * nothing written.
     */
    private void trySave() {
        String msg = messageBox.method_1882().trim();
        if (msg.isEmpty()) return;

        int intervalSeconds;
        try {
            // The interval is clamped to at least 1 s, so "0" becomes 1 and "90" stays 90. Empty
            // text throws, so it falls back to 60.
            intervalSeconds = Math.max(1, Integer.parseInt(intervalBox.method_1882().trim()));
        } catch (NumberFormatException e) {
            intervalSeconds = 60;
        }

        int randomDelay;
        try {
            String delayText = randomDelayBox.method_1882().trim();
            // Empty text means no random delay. Text beyond int range throws and also resets to 0.
            randomDelay = delayText.isEmpty() ? 0 : Math.max(0, Integer.parseInt(delayText));
        } catch (NumberFormatException e) {
            randomDelay = 0;
        }

        // The message is stored trimmed, unlike the text Copy takes.
        QuickChatConfig.Entry entry = new QuickChatConfig.Entry(msg, intervalSeconds, enabled, randomDelay);

        if (editIndex < 0) {
            QuickChatClient.CONFIG.add(entry);
        } else {
            QuickChatClient.CONFIG.update(editIndex, entry);
        }

        // Counters are rebuilt after every config change made from these screens: save, delete and
        // the list's ON/OFF toggle.
        QuickChatClient.MANAGER.rebuildCounters();
        parent.onEntrySaved(editIndex);
        assert field_22787 != null;
        // Returns to the parent directly, the same as method_25419.
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25393() {
        super.method_25393();
    }

    @Override
    public void method_25419() {
        // Cancel, Back and Delete all come here; unsaved field edits are simply dropped.
        assert field_22787 != null;
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
