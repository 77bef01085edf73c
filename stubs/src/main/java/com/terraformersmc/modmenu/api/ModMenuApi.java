package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint: a mod hands it the factory of its config screen. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
