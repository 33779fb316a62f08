/*
 * Holds every player- and admin-facing text as a Gson-mapped object in
 * config/modpackreward/messages.json, with one static instance that load replaces and save writes.
 * load writes the built-in texts when the file is absent, and uses them without saving when the
 * file is empty or unreadable. Callers fill in the placeholders: %count% in resetSuccess, and
 * %player% and %uuid% in the two check texts.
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

public final class ModpackRewardMessages {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = Path.of("config", ModpackReward.MOD_ID, "messages.json");
    /**
     * Starts with the built-in texts, so current() is usable before load runs.
     */
    private static ModpackRewardMessages current = new ModpackRewardMessages();

    public String joinReminder = "&eInstall our official modpack and rejoin to receive a one-time reward!";
    public String claimSuccess = "&aThanks for joining with the official modpack. Your reward has been claimed!";
    public String alreadyClaimed = "&eYou have already claimed your modpack reward.";
    public String wrongVersion = "&cYour modpack version does not match this server's required version.";
    public String reloadSuccess = "&aModpackReward config reloaded.";
    /**
     * %count% is replaced with the number of claims the reset command cleared.
     */
    public String resetSuccess = "&aReset &f%count%&a reward claim(s).";
    public String resetNotClaimed = "&eThat player has not claimed a reward.";
    /**
     * %player% becomes the profile name and %uuid% its UUID in the check command.
     */
    public String checkClaimed = "&a%player% (%uuid%) has claimed their reward.";
    public String checkNotClaimed = "&e%player% (%uuid%) has not claimed their reward.";

    public static ModpackRewardMessages current() {
        return current;
    }

    public static void load() {
        ensureParent();
        if (!Files.exists(PATH)) {
            current = new ModpackRewardMessages();
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
            ModpackRewardMessages loaded = GSON.fromJson(reader, ModpackRewardMessages.class);
            // An empty file makes fromJson return null, which yields the built-in texts without
            // rewriting the file.
            current = loaded == null ? new ModpackRewardMessages() : loaded.withFallbacks();
        } catch (Exception exception) {
            ModpackReward.LOGGER.warn("Could not load {}. Using defaults.", PATH, exception);
            current = new ModpackRewardMessages();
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

    /**
     * Restores the built-in text only for keys explicitly set to null; keys missing from the file
     * already hold their initializer values through the no-argument constructor, and an empty
     * string is kept as set.
     */
    private ModpackRewardMessages withFallbacks() {
        ModpackRewardMessages defaults = new ModpackRewardMessages();
        if (joinReminder == null) joinReminder = defaults.joinReminder;
        if (claimSuccess == null) claimSuccess = defaults.claimSuccess;
        if (alreadyClaimed == null) alreadyClaimed = defaults.alreadyClaimed;
        if (wrongVersion == null) wrongVersion = defaults.wrongVersion;
        if (reloadSuccess == null) reloadSuccess = defaults.reloadSuccess;
        if (resetSuccess == null) resetSuccess = defaults.resetSuccess;
        if (resetNotClaimed == null) resetNotClaimed = defaults.resetNotClaimed;
        if (checkClaimed == null) checkClaimed = defaults.checkClaimed;
        if (checkNotClaimed == null) checkNotClaimed = defaults.checkNotClaimed;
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
