/*
 * Builds two tiles through Main.ticket on the FX thread and checks their texts. The pizza line
 * shows its quantity, its name in sentence case, its size and 2 × 9.50 = 19,00 €. The coca line's
 * 2.00 discount cancels its 2.00 price, so it shows OFFERT and no amount.
 */
package com.telvozo.pos.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.FxThread;

import java.util.List;

import javafx.scene.layout.FlowPane;

import org.junit.jupiter.api.Test;

class MainTicketTest {

    @Test
    void ticketShowsOneTilePerLine() throws Exception {
        // The empty fourth field of the coca line means no size.
        FlowPane pane = FxThread.call(() -> Main.ticket(List.of("2:PIZZA MARGHERITA:9.50:Large", "1:COCA:2.00::2.00:Menu")));
        assertEquals(2, pane.getChildren().size());

        List<String> pizza = FxThread.texts(pane.getChildren().get(0));
        assertTrue(pizza.contains("X2"), pizza.toString());
        assertTrue(pizza.contains("Pizza margherita"), pizza.toString());
        assertTrue(pizza.contains("Large"), pizza.toString());
        assertTrue(pizza.stream().anyMatch(text -> text.matches("19,00\\h€")), pizza.toString());
        assertFalse(pizza.contains("OFFERT"));

        List<String> coca = FxThread.texts(pane.getChildren().get(1));
        assertTrue(coca.contains("X1"), coca.toString());
        assertTrue(coca.contains("OFFERT"), coca.toString());
        assertFalse(coca.stream().anyMatch(text -> text.contains("€")), coca.toString());
    }
}
