/*
 * Builds each of the four header windows at 700 by 400 and checks, for smtp, DNS, http and telnet,
 * the text or label each one shows after changeWindow. It then checks the texts shown for DNS-Ex,
 * TCP, IP and Link. A second test paints the panes into an image to check that the top strip is
 * drawn on, and checks that the TCP flag labels sit between the reserved field and the window
 * size.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Jedes Kopffenster findet zu jeder Anwendung alle Texte seines Bundles
 * (ein fehlender Schluessel wirft MissingResourceException) und zeigt die richtigen Ports.
 */
class HeaderTest {

    /**
     * These are parallel arrays: ANWENDUNGEN[i] must show port PORTS[i], e.g. http with 80.
     */
    static final String[] ANWENDUNGEN = {"smtp", "DNS", "http", "telnet"};
    static final String[] PORTS = {"25", "53", "80", "23"};

    @Test
    void jedeAnwendungInJedemKopf() {
        ApplicationHeader anwendung = new ApplicationHeader(700, 400);
        TCPHeader tcp = new TCPHeader(700, 400);
        IPHeader ip = new IPHeader(700, 400);
        LinkHeader link = new LinkHeader(700, 400);
        for (int i = 0; i < ANWENDUNGEN.length; i++) {
            anwendung.changeWindow(ANWENDUNGEN[i]);
            // The application text must name the port of that protocol; on failure, the protocol
            // name is the message.
            assertTrue(anwendung.text.getText().contains("Port " + PORTS[i]), ANWENDUNGEN[i]);
            tcp.changeWindow(ANWENDUNGEN[i]);
            assertEquals("Zielport: " + PORTS[i] + " (" + ANWENDUNGEN[i] + ")", tcp.destPortNr.getText());
            ip.changeWindow(ANWENDUNGEN[i]);
            // All four applications run over TCP, so the IP and link headers show the same values
            // each time.
            assertEquals("Protokoll: 6 (TCP)", ip.protocol.getText());
            link.changeWindow(ANWENDUNGEN[i]);
            assertEquals("Typ: 0800 (IP)", link.type1.getText());
        }
        // Passing an example or layer name instead of an application shows sample data or the
        // plain field names.
        anwendung.changeWindow("DNS-Ex");
        assertTrue(anwendung.text.getText().contains("Typ A"));
        tcp.changeWindow("TCP");
        assertEquals("Zielport", tcp.destPortNr.getText());
        ip.changeWindow("IP");
        assertEquals("Lebenszeit", ip.timeToLive.getText());
        link.changeWindow("Link");
        assertEquals("Typ", link.type1.getText());
    }

    /** Bitzahlen und Ueberschrift ueber den Feldern sind auf dem weissen Grund zu sehen; die Flags liegen auf Bit 10 bis 15 */
    @Test
    void kopfBeschriftungUndFlags() {
        TCPHeader tcp = new TCPHeader(700, 400);
        for (Header kopf : new Header[] {tcp, new IPHeader(700, 400), new LinkHeader(700, 400)}) {
            BufferedImage bild = new BufferedImage(700, 400, BufferedImage.TYPE_INT_RGB);
            kopf.makePane().setSize(700, 400);
            kopf.makePane().paint(bild.getGraphics());
            int dunkel = 0;
            // Counts pixels in the top 24 rows whose blue channel is below 128; on the white
            // background, more than 20 such pixels means something was drawn there.
            for (int y = 0; y < 24; y++)
                for (int x = 0; x < 700; x++)
                    if ((bild.getRGB(x, y) & 0xff) < 128) dunkel++;
            assertTrue(dunkel > 20, kopf.getClass().getName());
        }
        // flags1 must start exactly where reserved ends, and flags6 must end no later than winSize
        // starts.
        assertEquals(tcp.reserved.getX() + tcp.reserved.getWidth(), tcp.flags1.getX());
        assertTrue(tcp.flags6.getX() + tcp.flags6.getWidth() <= tcp.winSize.getX());
    }
}
