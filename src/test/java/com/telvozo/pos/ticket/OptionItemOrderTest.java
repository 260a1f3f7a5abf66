/*
 * Tests OptionItemOrder two ways. Its SerializerRead must map the 29 columns of one H2 row, in
 * order, onto its getters, and its print and key methods must follow the display rules. The row
 * comes from a literal SELECT on an in-memory database, so no schema is needed; the rules are
 * checked on options built from a SupplementItemInfo.
 */
package com.telvozo.pos.ticket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.procaisse.db.metadata.DataRead;
import com.procaisse.db.metadata.ResultSetDataRead;
import com.telvozo.basic.BasicException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class OptionItemOrderTest {

    /**
     * Each numeric column holds its own position number, so a value read from the wrong column
     * shows as a mismatch; column 10 is 10.5 so that getDouble is exercised.
     */
    private static final String SELECT = "SELECT 1, 2, 'Menu midi', 4, 'Pizza', 6, 'Fromage', 8, TRUE, 10.5, 11, 12, FALSE, TRUE,"
            + " '150g', FALSE, 17, TRUE, 19, 20, FALSE, 22, 'img/fromage.png', TRUE, 'Suppléments', 26, 27, 'FROM', TRUE";

    @Test
    void readsARowThroughTheSerializer() throws Exception {
        // A bare jdbc:h2:mem: URL opens a private database that disappears when this connection
        // closes.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:");
             ResultSet resultSet = connection.createStatement().executeQuery(SELECT)) {
            // The cursor starts before the first row, and ResultSetDataRead reads wherever it
            // stands.
            assertTrue(resultSet.next());
            DataRead row = new ResultSetDataRead(resultSet);
            OptionItemOrder option = (OptionItemOrder) OptionItemOrder.getSerializerRead().readValues(row);

            assertEquals(1, option.getId());
            assertEquals(2, option.getIdCarte());
            assertEquals("Menu midi", option.getNameCarte());
            assertEquals(4, option.getIdProduct());
            assertEquals("Pizza", option.getNameProduct());
            assertEquals(6, option.getSupplement());
            assertEquals("Fromage", option.getNameSupplement());
            assertEquals(8, option.getNumberOption());
            assertTrue(option.getIsBold());
            assertEquals(10.5, option.getPrice());
            assertEquals(11, option.getIndex_carte());
            assertEquals(12, option.getNumber_free());
            assertFalse(option.isSeparate());
            assertTrue(option.isMultiple());
            assertEquals("150g", option.getWeight());
            assertFalse(option.isDisplay_free());
            assertEquals(17, option.getId_groupe_option());
            assertTrue(option.isForce_free());
            assertEquals(19, option.getPrinter());
            assertEquals(20, option.getShift_option());
            assertFalse(option.isNo_printable());
            assertEquals(22, option.getParent_supplement_id());
            assertEquals("img/fromage.png", option.getPath());
            assertTrue(option.isDisplay_screen_sorti());
            assertEquals("Suppléments", option.getName_groupe_option());
            assertEquals(26, option.getId_supplement_kitchen());
            assertEquals(27, option.getId_sub_product());
            assertEquals("FROM", option.getAlias_name_supplement());
            assertTrue(option.isHidden_in_kitchen());

            // Column 30 is past the 29 selected, and the SQLException surfaces wrapped in
            // BasicException.
            assertThrows(BasicException.class, () -> row.getInt(30));
        }
    }

    /**
     * Only the price, the alias and the parent id vary; the supplement's iD is 12, which appears
     * in the expected keys.
     */
    private static OptionItemOrder option(double price, String alias, int parent_supplement_id) {
        SupplementItemInfo supplement = new SupplementItemInfo(12, "Fromage", false, price, 3, null, null, 1, 0,
                false, "#ff0000", alias, false, 0, false, "Suppléments", 0, false);
        return new OptionItemOrder(2, 4, "Pizza", "Menu midi", 1, 0, 0, supplement, parent_supplement_id, 0);
    }

    @Test
    void printRules() {
        // A zero price prints as an empty string, not as an amount.
        assertEquals("", option(0, null, 0).printPrice());
        assertTrue(option(2.5, null, 0).printPrice().matches("2,50\\h€"));

        // With true, the alias is printed when set; with false or a blank alias, the name is
        // printed.
        assertEquals("FROM", option(0, "FROM", 0).printName(true));
        assertEquals("Fromage", option(0, "FROM", 0).printName(false));
        assertEquals("Fromage", option(0, "  ", 0).printName(true));

        // The key is the supplement iD, followed by P and the parent id only when that id is
        // non-zero.
        assertEquals("12P5", option(0, null, 5).getKeyOption());
        assertEquals("12", option(0, null, 0).getKeyOption());
    }
}
