/*
 * Drives SpielServer over Connection objects on localhost, each test on its own port, sending the
 * protocol lines a client sends and waiting for the matching OK or ER codes. warteAuf skips
 * unrelated lines such as broadcasts, so every question names the replies it accepts. Dice are
 * fixed by reaching the server's private HeckmeckSpiel after a TOSS and reusing
 * HeckmeckSpielTest.wirf. The tests cover login and chat, joining and starting, a whole game to
 * its end, the reset vote with yes, no and timeout, a vote with no game, and a new player taking
 * the seat of one who left.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Heckmeck ueber SpielServer, mit den Zeilen, die SpielClient schickt.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SpielServerTest {

    /**
     * Eight worms give 40 when set aside; VIERUNDZWANZIG gives exactly 24 from four worms and two
     * twos.
     */
    static final int[] WUERMER = {6, 6, 6, 6, 6, 6, 6, 6};
    static final int[] VIERUNDZWANZIG = {6, 6, 6, 6, 1, 1, 2, 2};

    /** liest bis zur ersten Zeile, die mit einem der Anfaenge beginnt */
    static String warteAuf(Connection c, String... anfaenge) {
        // Skips lines that match none of the prefixes; a null line means the connection ended and
        // fails the test.
        while (true) {
            String zeile = c.receive();
            assertNotNull(zeile, "Verbindung beendet");
            for (String anfang : anfaenge)
                if (zeile.startsWith(anfang)) return zeile;
        }
    }

    static String frage(Connection c, String nachricht, String... antworten) {
        c.send(nachricht);
        return warteAuf(c, antworten);
    }

    /**
     * Waits for the server's NAME prompt before sending the name, and leaves the OK01 or ER01
     * answer to the caller.
     */
    static Connection anmelden(int port, String name) {
        Connection c = new Connection("127.0.0.1", port);
        warteAuf(c, "NAME");
        c.send("NAME " + name);
        return c;
    }

    /** angemeldet und dem Spiel beigetreten */
    static Connection mitspieler(int port, String name) {
        Connection c = anmelden(port, name);
        // OK02 confirms the JOIN.
        frage(c, "JOIN", "OK02");
        return c;
    }

    static HeckmeckSpiel spiel(SpielServer server) throws Exception {
        Field f = SpielServer.class.getDeclaredField("spiel");
        f.setAccessible(true);
        return (HeckmeckSpiel) f.get(server);
    }

    /** ein Wurf, dessen Augen der Test festlegt */
    static void wurf(Connection c, SpielServer server, int[] augen) throws Exception {
        // The TOSS goes first, so the reflective overwrite afterwards replaces its random values.
        frage(c, "TOSS", "OK04");
        HeckmeckSpielTest.wirf(spiel(server), augen);
    }

    /** die Karten der Mitte und die oberen Karten der Spieler aus einer DATA-Zeile */
    static String karten(String data) {
        // Cuts "DATA " and returns parts 1 and 2, in the same way as HeckmeckSpielTest.karten.
        String[] teile = data.substring(5).split("-");
        return teile[1] + "-" + teile[2];
    }

    @Test
    void einSpielBisZumEnde() throws Exception {
        SpielServer server = new SpielServer(10301);
        Connection anna = anmelden(10301, "Anna");
        warteAuf(anna, "OK01");
        Connection bernd = anmelden(10301, "Bernd");
        warteAuf(bernd, "OK01");
        // A third login with a name already taken gets ER01.
        assertTrue(warteAuf(anmelden(10301, "Anna"), "OK01", "ER01").startsWith("ER01"));

        assertEquals("SEND Anna: Hallo zusammen", frage(anna, "SEND Hallo zusammen", "SEND Anna:"));
        assertEquals("SEND Anna: Hallo zusammen", warteAuf(bernd, "SEND Anna:"));
        // The whisper text carries a trailing space, both in the sender's confirmation and in the
        // receiver's WHIS line.
        assertEquals("SEND Du hast zu 'Bernd' geflüstert: psst ", frage(anna, "WHIS Bernd:psst", "SEND Du"));
        assertEquals("WHIS Anna:psst ", warteAuf(bernd, "WHIS"));

        frage(anna, "JOIN", "OK02");
        frage(bernd, "JOIN", "OK02");
        assertEquals("NICK Anna,Bernd", frage(anna, "NICK", "NICK"));
        assertEquals("LIST Anna,Bernd", frage(anna, "LIST", "LIST"));

        // The first PLAY starts the game and a second gets ER03; a client who joins after that
        // gets ER02 and is not listed.
        frage(bernd, "PLAY", "OK03");
        frage(anna, "PLAY", "ER03");
        Connection carla = anmelden(10301, "Carla");
        warteAuf(carla, "OK01");
        frage(carla, "JOIN", "ER02");
        assertEquals("LIST Anna,Bernd", frage(carla, "LIST", "LIST"));

        // Anna ist Spieler 0 und am Zug
        frage(bernd, "TOSS", "ER04");
        // Bernd, who is not at turn, was just refused a TOSS; Anna's throw is now fixed to 24.
        wurf(anna, server, VIERUNDZWANZIG);
        // 3 was not thrown, and a second 6 is refused because the worm is already out.
        frage(anna, "SAVE 3", "ER05");
        frage(anna, "SAVE 6", "OK05");
        frage(anna, "SAVE 6", "ER05");
        frage(anna, "SAVE 2", "OK05");
        // The set-aside dice sum to exactly 24, so 25 is too high.
        frage(anna, "TAKE 25", "ER06");
        frage(anna, "TAKE 24", "OK06");
        String data = warteAuf(anna, "DATA");
        assertTrue(data.startsWith("DATA 1;2-"), data);
        assertEquals("21;22;23;0;25;26;27;28;29;30;31;32;33;34;35;36-24;0", karten(data));

        // Bernd nimmt Anna die 24 bei genau 24
        frage(anna, "TOSS", "ER04");
        wurf(bernd, server, VIERUNDZWANZIG);
        frage(bernd, "SAVE 6", "OK05");
        frage(bernd, "SAVE 2", "OK05");
        frage(bernd, "TAKE 24", "OK06");
        // Exactly 24 takes Anna's top card, leaving her with 0 and Bernd with 24.
        assertEquals("21;22;23;0;25;26;27;28;29;30;31;32;33;34;35;36-0;24", karten(warteAuf(bernd, "DATA")));

        // Anna wirft kaputt, Bernd nimmt immer die kleinste Karte, bis die Mitte leer ist
        int kleinste = 21;
        String ende;
        while (true) {
            // Either reply is accepted, since the game can end on this turn.
            ende = frage(anna, "SAVE -1", "OK05", "ENDE");
            if (ende.startsWith("ENDE")) break;
            wurf(bernd, server, WUERMER);
            frage(bernd, "SAVE 6", "OK05");
            // 24 now belongs to Bernd and is gone from the middle, so the count skips it.
            if (kleinste == 24) kleinste++;
            ende = frage(bernd, "TAKE " + kleinste++, "OK06", "ENDE");
            if (ende.startsWith("ENDE")) break;
        }
        assertEquals("ENDE Bernd", ende);
        // The end line also reaches Carla, who was not in the game.
        assertEquals("ENDE Bernd", warteAuf(carla, "ENDE"));
        // das naechste Spiel kann beginnen
        frage(anna, "PLAY", "OK03");
    }

    @Test
    void resetAbfrage() throws Exception {
        SpielServer server = new SpielServer(10302);
        Connection anna = mitspieler(10302, "Anna");
        Connection bernd = mitspieler(10302, "Bernd");
        frage(anna, "PLAY", "OK03");

        // ein Nein beendet die Abfrage, das Spiel geht weiter
        frage(bernd, "RSET", "RSET Bernd");
        // The vote is broadcast with the asker's name, and while it is open TOSS is refused.
        assertEquals("RSET Bernd", warteAuf(anna, "RSET"));
        frage(anna, "TOSS", "ER04");
        // One no ends the vote, after which TOSS works again.
        frage(anna, "NRST", "OK07");
        frage(anna, "TOSS", "OK04");

        // alle sagen ja: das Spiel endet
        frage(anna, "RSET", "RSET Anna");
        frage(anna, "YRST", "OK07");
        // The final yes ends the game, and afterwards TOSS is refused.
        assertEquals("ENDE Anna: Spielabbruch", frage(bernd, "YRST", "ENDE"));
        frage(anna, "TOSS", "ER04");

        // eine unbeantwortete Abfrage endet nach 36 Sekunden
        frage(bernd, "PLAY", "OK03");
        // The start time is taken before the vote, so the measured span covers the whole timeout.
        long beginn = System.currentTimeMillis();
        frage(bernd, "RSET", "RSET Bernd");
        frage(anna, "TOSS", "ER04");
        // With no answer, Anna gets TIME and then LOSE; the 35 to 40 s window allows for
        // scheduling delay.
        assertEquals("TIME 1", warteAuf(anna, "TIME"));
        warteAuf(anna, "LOSE");
        long dauer = System.currentTimeMillis() - beginn;
        assertTrue(dauer > 35000 && dauer < 40000, "Dauer " + dauer);
        // der Timer gibt das Spiel erst nach dem LOSE frei
        Thread.sleep(500);
        frage(anna, "TOSS", "OK04");
    }

    @Test
    void resetAbfrageOhneSpiel() throws Exception {
        new SpielServer(10303);
        Connection anna = mitspieler(10303, "Anna");
        Connection bernd = mitspieler(10303, "Bernd");
        // Votes are held without a game as well: one NRST closes Anna's vote, and two yes votes
        // close Bernd's, so PLAY can then start a game.
        frage(anna, "RSET", "RSET Anna");
        frage(anna, "NRST", "OK07");
        frage(bernd, "RSET", "RSET Bernd");
        frage(anna, "YRST", "OK07");
        frage(bernd, "YRST", "OK07");
        frage(anna, "PLAY", "OK03");
    }

    /** wer waehrend des Spiels geht, dessen Platz nimmt ein Neuer ein */
    @Test
    void neuerSpielerNimmtDenFreienPlatz() throws Exception {
        new SpielServer(10304);
        Connection anna = mitspieler(10304, "Anna");
        Connection bernd = mitspieler(10304, "Bernd");
        Connection carla = mitspieler(10304, "Carla");
        frage(anna, "PLAY", "OK03");
        // Closing Bernd's connection frees his seat, and LIST is polled until only Anna and Carla
        // remain.
        bernd.close();
        while (!frage(anna, "LIST", "LIST").equals("LIST Anna,Carla"))
            Thread.sleep(20);
        Connection dora = mitspieler(10304, "Dora");
        // Anna ends her turn with a failed throw, so the turn moves to the seat Bernd left, now
        // Dora's, and Carla is refused.
        frage(anna, "SAVE -1", "OK05");
        frage(carla, "TOSS", "ER04");
        // Both replies are accepted, so a refusal shows up as a failed equality instead of a hang.
        assertEquals("OK04", frage(dora, "TOSS", "OK04", "ER04"));
    }
}
