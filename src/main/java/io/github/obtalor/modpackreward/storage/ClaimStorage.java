/*
 * Keeps the set of player UUIDs that have claimed, persisted as pretty-printed JSON at config/<mod
 * id>/claimed.json. load clears the set and refills it from the file. markClaimed and reset change
 * the set and rewrite the whole file, but only when the set actually changed. The public methods
 * are synchronized on the class, so reads, changes and writes of the shared set are serialized.
 * load must run before the other calls: without it the set starts empty, and the first save
 * overwrites the file with only the newly marked UUIDs.
 */
package io.github.obtalor.modpackreward.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.obtalor.modpackreward.ModpackReward;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class ClaimStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = Path.of("config", ModpackReward.MOD_ID, "claimed.json");
    private static final Set<UUID> CLAIMED = new HashSet<>();

    private ClaimStorage() {
    }

    /**
     * A missing file is created empty. Entries that are not valid UUIDs are skipped silently. On
     * any other read failure, the list starts empty and the file is left as it is until the next
     * claim or reset writes it.
     */
    public static synchronized void load() {
        // Cleared first so that a repeated load replaces the previous contents rather than merging
        // with them.
        CLAIMED.clear();
        ensureParent();
        if (!Files.exists(PATH)) {
            // Writes an empty list so that the file exists after the first load.
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
            ClaimedData data = GSON.fromJson(reader, ClaimedData.class);
            // Guards against an empty file, for which Gson yields null, and against an explicit
            // null list in the JSON.
            if (data != null && data.claimedUuids != null) {
                for (String value : data.claimedUuids) {
                    try {
                        CLAIMED.add(UUID.fromString(value));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        } catch (Exception exception) {
            ModpackReward.LOGGER.warn("Could not load {}. Starting with an empty claimed list.", PATH, exception);
        }
    }

    public static synchronized boolean hasClaimed(UUID uuid) {
        return CLAIMED.contains(uuid);
    }

    public static synchronized void markClaimed(UUID uuid) {
        // Set.add returns false for a UUID already present, so a duplicate claim causes no write.
        if (CLAIMED.add(uuid)) {
            save();
        }
    }

    public static synchronized boolean reset(UUID uuid) {
        boolean removed = CLAIMED.remove(uuid);
        if (removed) {
            save();
        }
        return removed;
    }

    private static synchronized void save() {
        ensureParent();
        ClaimedData data = new ClaimedData();
        // Sorted so the file's order stays stable across saves despite HashSet iteration order.
        data.claimedUuids = CLAIMED.stream().map(UUID::toString).sorted().toList();

        try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
            GSON.toJson(data, writer);
        } catch (IOException exception) {
            // A failed write is only logged; the in-memory set keeps the change, and the next
            // successful save persists it.
            ModpackReward.LOGGER.error("Could not save {}.", PATH, exception);
        }
    }

    private static void ensureParent() {
        try {
            Files.createDirectories(PATH.getParent());
        } catch (IOException exception) {
            ModpackReward.LOGGER.error("Could not create config directory {}.", PATH.getParent(), exception);
        }
    }

    private static final class ClaimedData {
        /**
         * Defaults to an empty list, so a JSON object without this field still loads as no claims.
         */
        private List<String> claimedUuids = List.of();
    }
}
