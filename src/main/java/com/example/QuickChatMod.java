/*
 * Common mod entry point; on initialization it only logs a load message through a logger named
 * after MOD_ID.
 */
package com.example;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuickChatMod implements ModInitializer {

    public static final String MOD_ID = "quickchat";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("QuickChat mod loaded!");
    }
}
