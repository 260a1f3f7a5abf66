/*
 * Tests the phone-number popup through its FXML view. Each test opens the popup with Main.open on
 * the FX thread, types digits by firing keypad buttons, then checks the displayed text, the result
 * array and whether the stage closed. The result is {true, number} after a valid entry and {false,
 * null} otherwise, and the counter and kiosk layouts use different button fields.
 */
package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.FxThread;
import com.telvozo.pos.forms.Main;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class HeyPongoControllerTest {

    private Stage stage;

    /**
     * The stage is kept in a field so tests can check whether the controller closed it.
     */
    private HeyPongoController open(boolean borne) throws Exception {
        stage = new Stage();
        HeyPongoController controller = (HeyPongoController) Main.open(stage, "HeyPongo", borne);
        stage.show();
        return controller;
    }

    /**
     * Presses the counter keys of the digits in number.
     */
    private static void type(HeyPongoController controller, String number) {
        List<Button> keys = List.of(controller.btn_0, controller.btn_1, controller.btn_2, controller.btn_3, controller.btn_4,
                controller.btn_5, controller.btn_6, controller.btn_7, controller.btn_8, controller.btn_9);
        for (char digit : number.toCharArray())
            keys.get(digit - '0').fire();
    }

    @Test
    void typedMobileNumberIsValidated() throws Exception {
        FxThread.call(() -> {
            HeyPongoController controller = open(false);
            type(controller, "0612345678");
            controller.btn_valid.fire();
            assertArrayEquals(new Object[]{true, "0612345678"}, controller.getResult());
            // A valid number closes the popup by itself.
            assertFalse(stage.isShowing());
            return null;
        });
    }

    @Test
    void validRefusesOtherNumbers() throws Exception {
        FxThread.call(() -> {
            // One number starts with 05 and the other has nine digits; both must be refused,
            // leaving the popup open.
            for (String number : List.of("0512345678", "071234567")) {
                HeyPongoController controller = open(false);
                type(controller, number);
                controller.btn_valid.fire();
                assertArrayEquals(new Object[]{false, null}, controller.getResult(), number);
                assertTrue(stage.isShowing(), number);
                // A refused entry keeps the stage open, and each pass opens a new one, so it is
                // closed here.
                stage.close();
            }
            return null;
        });
    }

    @Test
    void eleventhDigitIsIgnoredAndDeleteRemovesTheLast() throws Exception {
        FxThread.call(() -> {
            HeyPongoController controller = open(false);
            type(controller, "07123456789");
            // Eleven digits are typed but only ten show: input stops at ten.
            assertEquals("0712345678", controller.label_phone.getText());
            controller.btn_delete.fire();
            assertEquals("071234567", controller.label_phone.getText());
            stage.close();
            return null;
        });
    }

    @Test
    void kioskKeypadAndNext() throws Exception {
        FxThread.call(() -> {
            HeyPongoController controller = open(true);
            List<Node> keys = controller.keyborad_pane.getChildren();
            // The ten digit keys and one other child.
            assertEquals(11, keys.size());
            assertTrue(keys.containsAll(List.of(controller.btn0, controller.btn1, controller.btn2, controller.btn3, controller.btn4,
                    controller.btn5, controller.btn6, controller.btn7, controller.btn8, controller.btn9)));
            assertEquals(1, GridPane.getColumnIndex(controller.btndelete_pongo));
            assertEquals(3, GridPane.getRowIndex(controller.btndelete_pongo));

            ((Button) controller.pane_footer.getChildren().get(0)).fire();
            assertArrayEquals(new Object[]{false, null}, controller.getResult());
            assertFalse(stage.isShowing());
            return null;
        });
    }
}
