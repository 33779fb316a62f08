/*
 * Holds the server's reward settings as a Gson-mapped object in config/modpackreward/config.json,
 * with one static instance that load replaces and save writes. load creates the file with defaults
 * when it is absent, and falls back to defaults without touching the file when it is empty or
 * unreadable. withFallbacks repairs a blank version and a null command list, so callers can use
 * both without null checks.
 */
package io.github.obtalor.modpackreward.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.obtalor.modpackreward.ModpackReward;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class ModpackRewardConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = Path.of("config", ModpackReward.MOD_ID, "config.json");
    /**
     * Starts as defaults, so current() returns a usable object even before load runs.
     */
    private static ModpackRewardConfig current = defaults();

    public String modpackVersion = "1.0.0";
    public boolean sendJoinReminder = true;
    public boolean sendAlreadyClaimedMessage = false;
    public List<String> rewardCommands = new ArrayList<>();

    public static ModpackRewardConfig current() {
        return current;
    }

    public static void load() {
        ensureParent();
        if (!Files.exists(PATH)) {
            current = defaults();
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
            // Gson builds the object through the no-argument constructor, so keys missing from the
            // file keep their field initializers; a missing rewardCommands becomes an empty list,
            // not the diamond command added by defaults().
            ModpackRewardConfig loaded = GSON.fromJson(reader, ModpackRewardConfig.class);
            current = loaded == null ? defaults() : loaded.withFallbacks();
        } catch (Exception exception) {
            ModpackReward.LOGGER.warn("Could not load {}. Using defaults.", PATH, exception);
            current = defaults();
        }
    }

    public static void save() {
        ensureParent();
        try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
            GSON.toJson(current, writer);
        } catch (IOException exception) {
            ModpackReward.LOGGER.error("Could not save {}.", PATH, exception);
        }
    }

    private static ModpackRewardConfig defaults() {
        ModpackRewardConfig config = new ModpackRewardConfig();
        config.rewardCommands.add("give %player% minecraft:diamond 3");
        return config;
    }

    private ModpackRewardConfig withFallbacks() {
        if (modpackVersion == null || modpackVersion.isBlank()) {
            modpackVersion = "1.0.0";
        }
        if (rewardCommands == null) {
            rewardCommands = new ArrayList<>();
        }
        return this;
    }

    private static void ensureParent() {
        try {
            Files.createDirectories(PATH.getParent());
        } catch (IOException exception) {
            ModpackReward.LOGGER.error("Could not create config directory {}.", PATH.getParent(), exception);
        }
    }
}
