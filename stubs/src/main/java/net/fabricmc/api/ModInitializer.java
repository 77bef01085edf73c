package net.fabricmc.api;

/** Stand-in for the Fabric loader's common entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
