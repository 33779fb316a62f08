/*
 * Exercises the mod end to end through Console.join and the server's command path: each test
 * rewrites the three JSON files under config/modpackreward, reloads them, and compares what is
 * printed and stored. The mod and client entrypoints run once for the whole class, before the
 * shared MinecraftServer is built. Standard output goes into a per-test buffer that write and run
 * clear, so each assertion sees only the lines of the step it checks. Files on disk and static
 * registrations outlive a test, so knownFiles restores the files first and the receiver test puts
 * its handler back.
 */
package io.github.obtalor.modpackreward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.obtalor.modpackreward.config.ModpackRewardConfig;
import io.github.obtalor.modpackreward.network.ModpackRewardNetworking.HandshakePayload;
import io.github.obtalor.modpackreward.storage.ClaimStorage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.Console;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModpackRewardTest {
    private static final Path DIR = Path.of("config", "modpackreward");
    private static MinecraftServer server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeAll
    static void start() {
        new ModpackReward().onInitialize();
        new ModpackRewardClient().onInitializeClient();
        server = new MinecraftServer();
    }

    @BeforeEach
    void knownFiles() throws IOException {
        write("config.json", "{\"modpackVersion\": \"2.5\"}");
        write("claimed.json", "{}");
        write("messages.json", "{\"joinReminder\": \"remind\", \"claimSuccess\": \"claimed\", \"alreadyClaimed\": \"already\","
                + " \"wrongVersion\": \"wrong\", \"checkClaimed\": \"%player% yes %uuid%\", \"checkNotClaimed\": \"%player% no\","
                + " \"resetSuccess\": \"reset %count%\", \"resetNotClaimed\": \"none\", \"reloadSuccess\": \"reloaded\"}");
        // Redirected after the writes above, so their reload output never lands in this test's
        // buffer.
        System.setOut(new PrintStream(output, true));
    }

    /**
     * Reloads after every write and then clears the buffer, so later assertions see only what the
     * test does next.
     */
    private void write(String file, String json) throws IOException {
        Files.createDirectories(DIR);
        Files.writeString(DIR.resolve(file), json);
        ModpackReward.reload();
        output.reset();
    }

    /**
     * Returns the first "[Server]" reply, skipping the "> ..." echo of the command line, or ""
     * when the source prints nothing.
     */
    private String run(class_2168 source, String command) {
        output.reset();
        server.method_3734().method_44252(source, command);
        return output.toString().lines().filter(line -> line.startsWith("[Server]")).findFirst().orElse("");
    }

    @Test
    void firstJoinWithTheModRunsTheRewardOnceAndRecordsIt() throws IOException {
        // The leading slash of "/give" is dropped before dispatch, and %player% and %uuid% are
        // filled in; both commands run at level 4 and silently.
        write("config.json", "{\"modpackVersion\": \"2.5\", \"rewardCommands\": [\"/give %player% diamond\", \"tag %uuid% add rewarded\"]}");
        class_3222 steve = Console.join(server, "Steve", true);
        String uuid = steve.method_5845();
        // The reminder comes before the reward because Console.join fires the server's JOIN before
        // the client's handshake.
        assertEquals("Steve joined the game\n[to Steve] remind\n> give Steve diamond [level 4, silent]\n"
                + "> tag " + uuid + " add rewarded [level 4, silent]\n[to Steve] claimed\n", output.toString());
        assertTrue(Files.readString(DIR.resolve("claimed.json")).contains(uuid));

        output.reset();
        // A second join by a claimed player gets neither reminder nor message while
        // sendAlreadyClaimedMessage is unset.
        Console.join(server, "Steve", true);
        assertEquals("Steve joined the game\n", output.toString());

        write("config.json", "{\"modpackVersion\": \"2.5\", \"sendAlreadyClaimedMessage\": true}");
        Console.join(server, "Steve", true);
        assertEquals("Steve joined the game\n[to Steve] already\n", output.toString());
    }

    @Test
    void anotherVersionIsRefusedWithoutReward() throws IOException {
        // Eve joins without the client mod, so no handshake goes out by itself; setting
        // connectedPlayer makes the manual send arrive as hers.
        ClientPlayNetworking.connectedPlayer = Console.join(server, "Eve", false);
        output.reset();
        // Version 2.4 differs from the configured 2.5, so only the wrongVersion text is expected
        // and nothing is recorded.
        ClientPlayNetworking.send(new HandshakePayload("2.4"));
        assertEquals("[to Eve] wrong\n", output.toString());
        assertFalse(Files.readString(DIR.resolve("claimed.json")).contains(ClientPlayNetworking.connectedPlayer.method_5845()));
    }

    @Test
    void onlyUnclaimedPlayersAreRemindedWhileRemindersAreOn() throws IOException {
        Console.join(server, "Alex", false);
        assertEquals("Alex joined the game\n[to Alex] remind\n", output.toString());

        // A new class_3222 with the same name gives the same UUID, since it is derived from the
        // name alone.
        write("claimed.json", "{\"claimedUuids\": [\"" + new class_3222(server, "Alex").method_5845() + "\"]}");
        Console.join(server, "Alex", false);
        assertEquals("Alex joined the game\n", output.toString());

        // This config omits modpackVersion; Bob has not claimed, yet gets no reminder once
        // sendJoinReminder is false.
        write("config.json", "{\"sendJoinReminder\": false}");
        Console.join(server, "Bob", false);
        assertEquals("Bob joined the game\n", output.toString());
    }

    @Test
    void clientSendsTheConfiguredVersionOnlyWhenTheServerListens() {
        List<String> sent = new ArrayList<>();
        // Removed first because registerGlobalReceiver keeps an existing handler instead of
        // replacing it.
        ServerPlayNetworking.unregisterGlobalReceiver(HandshakePayload.ID);
        try {
            ServerPlayNetworking.registerGlobalReceiver(HandshakePayload.ID, (payload, context) -> sent.add(payload.modpackVersion()));
            Console.join(server, "Vic", true);
            ServerPlayNetworking.unregisterGlobalReceiver(HandshakePayload.ID);
            // With no receiver registered the client must not send, so the list holds only the
            // first join's version.
            Console.join(server, "Vic", true);
            assertEquals(List.of("2.5"), sent);
        } finally {
            ServerPlayNetworking.unregisterGlobalReceiver(HandshakePayload.ID);
            // Restores the mod's handler so later tests still reach RewardService.
            ServerPlayNetworking.registerGlobalReceiver(HandshakePayload.ID, RewardService::handleHandshake);
        }
    }

    @Test
    void adminCommandsCheckResetAndReload() throws IOException {
        String uuid = Console.join(server, "Steve", true).method_5845();
        Console.join(server, "Alex", false);
        class_2168 console = server.method_3739();
        assertEquals("[Server] Steve yes " + uuid, run(console, "modpackreward check Steve"));
        assertEquals("[Server] Alex no", run(console, "modpackreward check Alex"));
        assertEquals("[Server] Unknown player", run(console, "modpackreward check Nobody"));
        // Only Steve has claimed, so resetting @a removes one entry, and a second reset of Steve
        // finds nothing.
        assertEquals("[Server] reset 1", run(console, "modpackreward reset @a"));
        assertEquals("[Server] none", run(console, "modpackreward reset Steve"));

        // Written without write(), so nothing reloads until a reload command succeeds.
        Files.writeString(DIR.resolve("config.json"), "{\"modpackVersion\": \"3.0\"}");
        Files.writeString(DIR.resolve("messages.json"), "{\"reloadSuccess\": \"&aagain\"}");
        // A level-3 source does not reach reload, so the dispatcher reports the command as unknown
        // and the version stays 2.5.
        assertEquals("[Server] Unknown or incomplete command", run(new class_2168(server, 3, false), "modpackreward reload"));
        assertEquals("2.5", ModpackRewardConfig.current().modpackVersion);
        // A leading slash works too, and the &a code in reloadSuccess comes out green.
        assertEquals("[Server] <green>again</>", run(console, "/modpackreward reload"));
        assertEquals("3.0", ModpackRewardConfig.current().modpackVersion);
    }

    @Test
    void missingBrokenAndPartialFilesFallBackToDefaults() throws IOException {
        // With all three files gone, reload writes default files back to disk.
        for (String file : List.of("config.json", "messages.json", "claimed.json")) {
            Files.delete(DIR.resolve(file));
        }
        ModpackReward.reload();
        assertTrue(Files.readString(DIR.resolve("config.json")).contains("give %player% minecraft:diamond 3"));
        assertTrue(Files.readString(DIR.resolve("messages.json")).contains("joinReminder"));
        assertTrue(Files.readString(DIR.resolve("claimed.json")).contains("\"claimedUuids\": []"));

        // Broken JSON stays untouched on disk while the defaults are used in memory.
        for (String file : List.of("config.json", "messages.json", "claimed.json")) {
            write(file, "{oops");
            assertEquals("{oops", Files.readString(DIR.resolve(file)), file);
        }
        assertEquals(List.of("give %player% minecraft:diamond 3"), ModpackRewardConfig.current().rewardCommands);
        Console.join(server, "Alex", false);
        assertTrue(output.toString().contains("Install our official modpack"));

        // Null fields act unlike a broken file: modpackVersion falls back to 1.0.0 and a null
        // joinReminder to the default text, but null rewardCommands becomes an empty list.
        write("config.json", "{\"modpackVersion\": null, \"rewardCommands\": null}");
        write("messages.json", "{\"joinReminder\": null}");
        assertEquals("1.0.0", ModpackRewardConfig.current().modpackVersion);
        assertEquals(List.of(), ModpackRewardConfig.current().rewardCommands);
        Console.join(server, "Alex", false);
        assertTrue(output.toString().contains("Install our official modpack"));

        String uuid = new class_3222(server, "Alex").method_5845();
        // An entry that is not a UUID is skipped without losing the valid one after it.
        write("claimed.json", "{\"claimedUuids\": [\"not-a-uuid\", \"" + uuid + "\"]}");
        assertTrue(ClaimStorage.hasClaimed(java.util.UUID.fromString(uuid)));
    }
}
