/*
 * Loads the plugin once into the stub Server and checks its behaviour through captured output:
 * System.out holds what each player sees and which sounds play, and a root log handler holds
 * logger output. Each test starts with no players and empty output. Afterwards the config file is
 * rewritten to the bundled defaults, so one test's edits do not reach the next.
 */
package me.melnenor.staffsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import me.melnenor.staffsupport.utils.ChatHelper;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class StaffSupportTest {
    /**
     * Never reset, so log() returns every record since the class began and the checks use
     * contains; results therefore do not depend on test order.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static final StreamHandler HANDLER = new StreamHandler(LOG, new SimpleFormatter());
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static Server server;
    private static Path config;
    private static String defaults;

    /* Setup */
    @BeforeClass
    public static void enable() throws Exception {
        // A handler on the root logger also gets records from the plugin's named logger and from
        // the stub's "Minecraft" logger, because records pass to parent handlers by default.
        Logger.getLogger("").addHandler(HANDLER);
        System.setOut(new PrintStream(OUT, true));
        Path plugins = Files.createTempDirectory("plugins");
        config = plugins.resolve("StaffSupport/config.yml");
        defaults = Files.readString(Path.of("src/main/resources/config.yml"));
        server = new Server(plugins.toFile());
        server.load();
    }

    @Before
    public void reset() {
        server.getOnlinePlayers().clear();
        OUT.reset();
    }

    @After
    public void restore() throws IOException {
        // Tests that edit the config rely on this, because the stub rereads config.yml on each
        // getConfig call.
        Files.writeString(config, defaults);
    }

    private String chat(String name, String message) {
        server.chat(name, message);
        return OUT.toString();
    }

    private static String log() {
        // StreamHandler buffers records, so it must be flushed before its bytes are read.
        HANDLER.flush();
        return LOG.toString();
    }

    /* Jobs */
    @Test
    public void enableWritesDefaultConfig() throws IOException {
        assertEquals(defaults, Files.readString(config));
        assertTrue(log().contains("Creating a new config file..."));
        assertTrue(log().contains("The plugin has been enabled successfully."));
    }

    @Test
    public void requestReachesStaffOnlyWithSoundLiterally() {
        server.join("Alice", "staffsupport.receive");
        server.join("Bob");

        // The "$5" and "\" arrive unchanged; used raw as a regex replacement, Matcher would alter
        // them or reject them. The ordinary "<Bob> ..." broadcast is absent, so the event was
        // cancelled.
        assertEquals("Alice sees: §8[§cSupport§8] §eBob§7: §fI am stuck, $5 \\o/\n"
                     + "Sound BLOCK_NOTE_BLOCK_PLING plays at Alice\n"
                     + "Bob sees: §8[§cSupport§8] §aYour message was sent to the staff.\n",
                     chat("Bob", "@I am stuck, $5 \\o/"));
        assertTrue(log().contains("[Support] Bob: I am stuck, $5 \\o/"));
    }

    @Test
    public void requestWithNoStaffOnlineTellsSender() {
        server.join("Bob");

        assertEquals("Bob sees: §8[§cSupport§8] §cNo staff is online right now.\n", chat("Bob", "@help"));
    }

    @Test
    public void ordinaryChatIsBroadcastUntouched() {
        server.join("Alice", "staffsupport.receive");
        server.join("Bob");

        // Without the leading "@" the event stays uncancelled, and the stub broadcasts to every
        // player in join order.
        assertEquals("Alice sees: <Bob> hello\nBob sees: <Bob> hello\n", chat("Bob", "hello"));
    }

    @Test
    public void disableIsLogged() {
        server.disable();

        assertTrue(log().contains("The plugin has been disabled successfully."));
    }

    /* Rules */
    @Test
    public void nullSilencesMessagePrefixAndSound() throws IOException {
        // For example "Prefix: ..." becomes "Prefix: 'null'", a quoted YAML string rather than a
        // null; with all three keys set so, only Alice's line remains.
        Files.writeString(config, defaults.replaceAll("(Prefix|SentSuccessfully|Staff): .*", "$1: 'null'"));
        server.join("Alice", "staffsupport.receive");
        server.join("Bob");

        assertEquals("Alice sees: §eBob§7: §fhi\n", chat("Bob", "@hi"));
    }

    @Test
    public void misspeltSoundGivesOwnMessage() throws IOException {
        Files.writeString(config, defaults.replace("BLOCK_NOTE_BLOCK_PLING", "PLINGG"));
        server.join("Alice", "staffsupport.receive");
        chat("Alice", "@hi");

        assertTrue(log().contains("\"Staff\" is not a valid type of sound."));
    }

    @Test(expected = IllegalArgumentException.class)
    public void oddReplacesAreRefused() {
        ChatHelper.replacePlaceholders("%PLAYER_NAME%", "%PLAYER_NAME%");
    }
}
