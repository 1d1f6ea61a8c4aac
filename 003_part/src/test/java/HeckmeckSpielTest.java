/*
 * Tests the rules of HeckmeckSpiel directly, without a server, by fixing dice values through
 * reflection instead of rolling. wirf writes the private value of each die not yet set aside, so a
 * following rausnehmen, augensumme, wurmvorhanden or kartenehmen works on known numbers. karten
 * cuts the middle cards and the players' top cards out of toString. The tests cover the worm
 * counting five, a number set aside only once, the need for both a worm and enough sum, taking
 * another player's top card only at its exact value, losing cards, and the winner by worm count.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * Die Regeln, auf denen das Heckmeck-Spiel ruht.
 */
class HeckmeckSpielTest {

    /** legt die Augen der nicht ausgelegten Wuerfel fest (6 ist der Wurm), als waeren sie so gefallen */
    static void wirf(HeckmeckSpiel spiel, int... augen) throws Exception {
        // Reflection is used because the dice array and the die value are private.
        Field wuerfelFeld = HeckmeckSpiel.class.getDeclaredField("wuerfel");
        wuerfelFeld.setAccessible(true);
        Field wert = Wuerfel.class.getDeclaredField("wert");
        wert.setAccessible(true);
        Wuerfel[] wuerfel = (Wuerfel[]) wuerfelFeld.get(spiel);
        // Always reads eight values, one per die; entries at the positions of set-aside dice are
        // ignored, which is why later calls pass zeros there.
        for (int i = 0; i < 8; i++)
            if (!wuerfel[i].getFest()) wert.setInt(wuerfel[i], augen[i]);
    }

    /** die Karten in der Mitte und die oberen Karten der Spieler, wie toString sie schickt */
    static String karten(HeckmeckSpiel spiel) {
        // The parts of toString are separated by '-', and parts 1 and 2 are the middle cards and
        // the top cards, e.g. "21;...;36-0;0".
        String[] teile = spiel.toString().split("-");
        return teile[1] + "-" + teile[2];
    }

    /** ein Zug: werfen, die Zahlen auslegen, die Karte nehmen */
    static boolean zug(HeckmeckSpiel spiel, int[] augen, int karte, int... auslegen) throws Exception {
        wirf(spiel, augen);
        for (int zahl : auslegen) assertTrue(spiel.rausnehmen(zahl));
        // Asserts that each set-aside number was allowed, then returns whether the card was taken.
        return spiel.kartenehmen(karte);
    }

    @Test
    void wurmZaehltFuenfUndEineZahlDarfNurEinmalRaus() throws Exception {
        HeckmeckSpiel spiel = new HeckmeckSpiel(2);
        // Two sixes set aside give 2 × 5 = 10, because the worm counts five.
        wirf(spiel, 6, 6, 1, 2, 3, 4, 5, 5);
        assertFalse(spiel.wurmvorhanden());
        assertTrue(spiel.rausnehmen(6));
        assertEquals(10, spiel.augensumme());
        assertTrue(spiel.wurmvorhanden());
        assertFalse(spiel.rausnehmen(6), "Wurm schon ausgelegt");

        // Dice 0 and 1 are set aside, so their zeros are ignored; the new six is refused because
        // the worm is already out, and five ones add 5 for a total of 15.
        wirf(spiel, 0, 0, 1, 1, 1, 1, 1, 6);
        assertFalse(spiel.rausnehmen(6), "auch ein neu geworfener Wurm nicht");
        assertFalse(spiel.rausnehmen(2), "Zahl nicht geworfen");
        assertTrue(spiel.rausnehmen(1));
        assertEquals(15, spiel.augensumme());
    }

    @Test
    void eineKarteBrauchtDieSummeUndEinenWurm() throws Exception {
        HeckmeckSpiel spiel = new HeckmeckSpiel(2);
        // Five fives sum to 25, but no worm was set aside, so card 21 is refused.
        assertFalse(zug(spiel, new int[] {5, 5, 5, 5, 5, 1, 2, 3}, 21, 5), "ohne Wurm keine Karte");
        assertEquals(25, spiel.augensumme());

        // Adding a worm gives 25 + 5 = 30. Card 31 is too high, while 29 is allowed and leaves 0
        // in its slot in the middle.
        wirf(spiel, 0, 0, 0, 0, 0, 6, 2, 3);
        spiel.rausnehmen(6);
        assertEquals(30, spiel.augensumme());
        assertFalse(spiel.kartenehmen(31), "Summe zu klein");
        assertTrue(spiel.kartenehmen(29), "eine kleinere Karte geht auch");
        assertEquals("21;22;23;24;25;26;27;28;0;30;31;32;33;34;35;36-29;0", karten(spiel));
    }

    @Test
    void obersteKarteEinesAnderenNurBeiGenauIhremWert() throws Exception {
        HeckmeckSpiel spiel = new HeckmeckSpiel(2);
        // Four worms (20) plus two twos (4) make exactly 24.
        assertTrue(zug(spiel, new int[] {6, 6, 6, 6, 1, 1, 2, 2}, 24, 6, 2));
        spiel.spielerwechsel();
        assertEquals(1, spiel.getAmZug());

        // Four worms plus one five make 25, which cannot take the 24 on top of player 0's stack.
        assertFalse(zug(spiel, new int[] {6, 6, 6, 6, 1, 1, 5, 2}, 24, 6, 5), "Summe 25, nicht genau 24");
        // With two players, two switches come back to player 1.
        spiel.spielerwechsel();
        spiel.spielerwechsel();
        assertTrue(zug(spiel, new int[] {6, 6, 6, 6, 1, 1, 2, 2}, 24, 6, 2));
        // The 24 moved from player 0 to player 1, and its slot in the middle stays 0.
        assertEquals("21;22;23;0;25;26;27;28;29;30;31;32;33;34;35;36-0;24", karten(spiel));
    }

    @Test
    void kaputtLegtDieObersteKarteZurueckUndNimmtDieHoechsteWeg() throws Exception {
        HeckmeckSpiel spiel = new HeckmeckSpiel(2);
        assertTrue(zug(spiel, new int[] {6, 6, 6, 6, 1, 1, 2, 2}, 24, 6, 2));
        // The lost 24 goes back to the middle and the highest card, 36, is removed; with no card
        // left, the next loss removes only 35.
        spiel.karteverlieren();
        assertEquals("21;22;23;24;25;26;27;28;29;30;31;32;33;34;35;0-0;0", karten(spiel));
        spiel.karteverlieren();
        assertEquals("21;22;23;24;25;26;27;28;29;30;31;32;33;34;0;0-0;0", karten(spiel));
    }

    @Test
    void amEndeGewinntDerMitDenMeistenWuermern() throws Exception {
        HeckmeckSpiel spiel = new HeckmeckSpiel(3);
        int[] alleWuermer = {6, 6, 6, 6, 6, 6, 6, 6};
        // All eight dice show six, so setting the worms aside gives 40, enough for any card.
        assertTrue(zug(spiel, alleWuermer, 21, 6));
        spiel.spielerwechsel();
        assertTrue(zug(spiel, alleWuermer, 29, 6));
        spiel.spielerwechsel();
        // With three players, two switches pass from 1 over 2 back to 0, who then takes 22.
        spiel.spielerwechsel();
        assertTrue(zug(spiel, alleWuermer, 22, 6));
        spiel.spielerwechsel();
        spiel.spielerwechsel();

        // Spieler 2 hat keine Karte: jedes kaputt nimmt nur die hoechste aus der Mitte
        int kaputt = 0;
        // After the last two switches, player 2 is at turn.
        while (spiel.spielende() == -1) {
            spiel.karteverlieren();
            kaputt++;
        }
        // The 16 cards minus the three taken leave 13 in the middle, and each loss removes one of
        // them until spielende reports a winner.
        assertEquals(13, kaputt);
        // Spieler 0 hat zwei Karten mit je einem Wurm, Spieler 1 eine mit drei
        assertEquals(1, spiel.spielende());
    }
}
