/*
 * Tests the size popup, opened through Main.open with a list of sizes and the kiosk flag. Buttons
 * are labelled from each size and laid out on a grid, and a click or the close button sets the
 * result and closes the stage. The result is {size, true} after a choice and {null, false} after
 * closing.
 */
package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.telvozo.FxThread;
import com.telvozo.pos.forms.Main;
import com.telvozo.pos.ticket.ProductSizeInfo;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class SizeProductControllerTest {

    /**
     * Shared so the result check compares against this very instance.
     */
    private static final ProductSizeInfo MEDIUM = new ProductSizeInfo("Medium", "30cm");

    private static SizeProductController open(Stage stage, boolean borne, String... labels) throws Exception {
        // Wrapped in an ArrayList because List.of is immutable and the extra labels are appended.
        List<ProductSizeInfo> sizes = new ArrayList<>(List.of(new ProductSizeInfo("Small", null), MEDIUM));
        for (String label : labels)
            sizes.add(new ProductSizeInfo(label, ""));
        SizeProductController controller = (SizeProductController) Main.open(stage, "SizeProduct", sizes, borne);
        stage.show();
        return controller;
    }

    @Test
    void clickingASizeReturnsItAndCloses() throws Exception {
        FxThread.call(() -> {
            Stage stage = new Stage();
            SizeProductController controller = open(stage, false, "junior");
            List<Node> buttons = controller.pane_size.getChildren();
            // Labels are capitalised ("junior" shows as "Junior"), and a description goes on a
            // second line.
            assertEquals(List.of("Small", "Medium\n30cm", "Junior"), buttons.stream().map(button -> ((Button) button).getText()).toList());
            // Off the kiosk, the third button sits in column 2.
            assertEquals(2, GridPane.getColumnIndex(buttons.get(2)));

            ((Button) buttons.get(1)).fire();
            assertArrayEquals(new Object[]{MEDIUM, true}, controller.getResult());
            assertFalse(stage.isShowing());
            return null;
        });
    }

    @Test
    void kioskPutsFourButtonsARow() throws Exception {
        FxThread.call(() -> {
            Stage stage = new Stage();
            // Two default sizes plus seven labels give nine buttons.
            SizeProductController controller = open(stage, true, "L", "XL", "XXL", "3XL", "4XL", "5XL", "6XL");
            List<Node> buttons = controller.pane_size.getChildren();
            assertEquals(9, buttons.size());
            for (int i = 0; i < 4; i++) {
                assertEquals(i, GridPane.getColumnIndex(buttons.get(i)));
                assertEquals(0, GridPane.getRowIndex(buttons.get(i)));
            }
            // With four buttons a row, button 4 starts row 1 and button 8 starts row 2.
            assertEquals(0, GridPane.getColumnIndex(buttons.get(4)));
            assertEquals(1, GridPane.getRowIndex(buttons.get(4)));
            assertEquals(0, GridPane.getColumnIndex(buttons.get(8)));
            assertEquals(2, GridPane.getRowIndex(buttons.get(8)));
            stage.close();
            return null;
        });
    }

    @Test
    void closeButtonLeavesNoChoice() throws Exception {
        FxThread.call(() -> {
            Stage stage = new Stage();
            SizeProductController controller = open(stage, false);
            controller.btn_close.fire();
            assertArrayEquals(new Object[]{null, false}, controller.getResult());
            assertFalse(stage.isShowing());
            return null;
        });
    }
}
