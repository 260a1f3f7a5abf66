/*
 * Runs a phone-number entry screen in one of two layouts on a JavaFX Stage. The host calls an init
 * overload, which stores the stage, may set popup_borne from its argument, and then runs
 * initializer. initializer resets result and sizes center_pane from the screen, then rebuilds it
 * either as a full-screen popup with a shuffled, restyled keypad or as a half-screen form. Digit
 * handlers append to label_phone up to ten characters and phoneClear removes the last one. valid
 * accepts a ten-character number starting with 06 or 07, records it in result and closes the
 * stage, after which the caller reads getResult.
 */
package com.telvozo.controllers;

import com.telvozo.components.interfaces.RootController;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.pos.util.ColorUtils;

import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

public class HeyPongoController implements RootController {
    /**
     * Set by every init overload; valid, closePopUp and next all close it, so init must run before
     * any of them.
     */
    private Stage stage;
    /**
     * Chooses the layout; stays false unless an init overload receives a Boolean, and a
     * non-Boolean argument fails the cast with ClassCastException.
     */
    private boolean popup_borne;
    /**
     * Two slots, [0] whether a number was accepted and [1] that number or null; null until
     * initializer first runs.
     */
    private Object[] result;

    @FXML
    ImageView image_phone;
    @FXML
    Label label_phone;
    @FXML
    Button btn_delete, btndelete_pongo;
    @FXML
    FlowPane main_pane;
    @FXML
    GridPane center_pane, validPane;
    @FXML
    Label title, label_title_phone, labelLogo;
    @FXML
    GridPane pane_phone, pane_footer, pane_close, pane_digits, keyboard_container;
    @FXML
    Button btn_valid, btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8, btn_9, btn_0;
    @FXML
    GridPane pane_valid;
    @FXML
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_validate;
    @FXML
    GridPane keyborad_pane;
    /**
     * Computed once when the controller is built and used only as the popup's border colour.
     */
    protected String color_hex = ColorUtils.getColor(AppLocal.color_borne);

    /**
     * Initialise the interface
     */
    public void initializer() {
        try {
            // Recreated on every initializer call, so a reused controller starts each run as not
            // accepted.
            result = new Object[2];
            result[0] = false;
            result[1] = null;
            // With a 1920x1080 screen the popup uses the full 1920x1080, while the form gets a
            // height of 1080*0.5 = 540 and a width of 1920*0.5*0.9 = 864.
            double height_pane = (popup_borne) ? AppVarUtils.getScreenDimension().getHeight() : AppVarUtils.getScreenDimension().getHeight() * 0.5;
            double width_pane = (popup_borne) ? AppVarUtils.getScreenDimension().getWidth() : AppVarUtils.getScreenDimension().getWidth() * 0.5 * 0.9;
            center_pane.setPrefHeight(height_pane);
            center_pane.setPrefWidth(width_pane);
            // Next free grid row for the form layout; the popup layout places its rows at fixed
            // indexes 0 to 2 instead.
            int row = 0;
            btn_delete.setText("<");
            btndelete_pongo.setText("<");
            // Clearing first keeps a repeated initializer call from adding the same nodes to
            // center_pane twice.
            center_pane.getChildren().clear();

            //  labelLogo
            Image image_pongo = new Image(getClass().getResource("/com/telvozo/images/heyPongo.png").toURI().toString(), 100, 100, false, false);
            ImageView logo = new ImageView(image_pongo);
            labelLogo.setGraphic(logo);

            /** CLOSE BUTTON */
            if (!popup_borne) {
                // Only the form layout gets the close row, which pushes the remaining form rows
                // down by one.
                center_pane.add(pane_close, 0, row++);
            }
            /** START MODAL POPUP */
            if (popup_borne) {
                // The keypad buttons are styled and reshuffled on each popup build, so their order
                // changes every time the popup opens.
                initColorPongoKeys();
                randomOrderButtons();
                // Leaves center_pane as main_pane's only child.
                main_pane.getChildren().clear();
                center_pane.getChildren().clear();
                main_pane.getChildren().add(center_pane);
                // The background is loaded at exactly the pane size without keeping its ratio, so
                // it stretches to fill center_pane.
                Image background_pongo = new Image(getClass().getResource("/com/telvozo/images/back_pongo.png").toURI().toString(), width_pane, height_pane, false, false);
                BackgroundImage bImg = new BackgroundImage(background_pongo, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.DEFAULT, BackgroundSize.DEFAULT);
                Background bGround = new Background(bImg);
                center_pane.setBackground(bGround);
                GridPane topPane = new GridPane();
                // Heights are fractions of the pane; at 1080 high, top is 464.4 and middle 507.6,
                // phone_pane gets 20% of middle (101.52), and the key grid gets 70% (355.32),
                // split 80/20 into keys (284.256) and the validate row (71.064).
                topPane.setPrefHeight(height_pane * 0.43);
                topPane.setPrefWidth(width_pane);
                GridPane middlePane = new GridPane();
                middlePane.setPrefHeight(height_pane * 0.47);
                middlePane.setPrefWidth(width_pane);
                middlePane.setAlignment(Pos.TOP_CENTER);
                GridPane phone_pane = new GridPane();
                phone_pane.setPrefHeight(middlePane.getPrefHeight() * 0.2);
                phone_pane.setPrefWidth(width_pane);
                phone_pane.setAlignment(Pos.TOP_CENTER);
                label_phone.setAlignment(Pos.TOP_CENTER);
                label_phone.getStyleClass().add("text-size-22");
                phone_pane.add(label_phone, 0, 0);
                GridPane phoneKeysGrid = new GridPane();
                phoneKeysGrid.setPrefHeight(middlePane.getPrefHeight() * 0.7);
                phoneKeysGrid.setPrefWidth(width_pane);
                phoneKeysGrid.setAlignment(Pos.TOP_CENTER);
                GridPane keyBoard_pane = new GridPane();
                keyBoard_pane.setPrefHeight(phoneKeysGrid.getPrefHeight());
                keyBoard_pane.setPrefWidth(width_pane * 0.8);
                keyBoard_pane.setAlignment(Pos.TOP_CENTER);
                keyboard_container.setPrefHeight(keyBoard_pane.getPrefHeight() * 0.8);
                keyboard_container.setPrefWidth(keyBoard_pane.getPrefWidth());
                validPane.setPrefHeight(keyBoard_pane.getPrefHeight() * 0.2);
                validPane.setPrefWidth(keyBoard_pane.getPrefWidth());
                keyBoard_pane.add(keyboard_container, 0, 0);
                keyBoard_pane.add(validPane, 0, 1);
                phoneKeysGrid.add(keyBoard_pane, 0, 0);
                middlePane.add(phone_pane, 0, 0);
                middlePane.add(phoneKeysGrid, 0, 1);
                // topPane holds no children and acts only as a spacer above the number display.
                center_pane.add(topPane, 0, 0);
                center_pane.add(middlePane, 0, 1);
                center_pane.add(pane_footer, 0, 2);
                main_pane.getStyleClass().add("bg_radius_4");
                main_pane.getStyleClass().add("border_radius_3");
                main_pane.getStyleClass().add("border_width_8");
                // Border colour comes from color_hex, which is fixed at construction.
                main_pane.setStyle("-fx-border-color: " + color_hex + ";");
            }

            /** COMMENT YOU TELEPHONE */
            else {
                // Form layout: styles the btn_1 to btn_0 set, which is separate from the btn1 to
                // btn0 keys used by the popup.
                label_title_phone.getStyleClass().add("text-size-13");
                label_phone.getStyleClass().add("text-size-13");
                label_phone.getStyleClass().add("border_black");
                title.getStyleClass().add("text-size-20");
                pane_phone.setPrefHeight(height_pane * 0.55);
                label_phone.setPrefWidth(width_pane * 0.9);
                pane_digits.setPrefWidth(width_pane * 0.9);
                btn_valid.setPrefWidth(width_pane * 0.9);
                pane_valid.setPrefWidth(width_pane * 0.9);
                btn_1.getStyleClass().add("text_white");
                btn_1.getStyleClass().add("border_black");
                btn_1.getStyleClass().add("bg-white");

                btn_2.getStyleClass().add("text_white");
                btn_2.getStyleClass().add("border_black");
                btn_2.getStyleClass().add("bg-white");

                btn_3.getStyleClass().add("text_white");
                btn_3.getStyleClass().add("border_black");
                btn_3.getStyleClass().add("bg-white");

                btn_4.getStyleClass().add("text_white");
                btn_4.getStyleClass().add("border_black");
                btn_4.getStyleClass().add("bg-white");

                btn_5.getStyleClass().add("text_white");
                btn_5.getStyleClass().add("border_black");
                btn_5.getStyleClass().add("bg-white");

                btn_6.getStyleClass().add("text_white");
                btn_6.getStyleClass().add("border_black");
                btn_6.getStyleClass().add("bg-white");

                btn_7.getStyleClass().add("text_white");
                btn_7.getStyleClass().add("border_black");
                btn_7.getStyleClass().add("bg-white");

                btn_8.getStyleClass().add("text_white");
                btn_8.getStyleClass().add("border_black");
                btn_8.getStyleClass().add("bg-white");

                btn_9.getStyleClass().add("text_white");
                btn_9.getStyleClass().add("border_black");
                btn_9.getStyleClass().add("bg-white");

                btn_0.getStyleClass().add("text_white");
                btn_0.getStyleClass().add("border_black");
                btn_0.getStyleClass().add("bg-white");

                btn_valid.getStyleClass().add("bg_pongo");
                btn_delete.setStyle("-fx-font-size: 20pt");
                // Rows continue from the counter, so they start at row 1 after the close row.
                center_pane.add(labelLogo, 0, row++);
                center_pane.add(title, 0, row++);
                center_pane.add(label_title_phone, 0, row++);
                center_pane.add(pane_phone, 0, row++);
            }
        } catch (Exception ex) {
            // Any failure is only logged, which can leave center_pane partly built.
            Logger.getLogger(HeyPongoController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void valid() {
        // "0612345678" has ten characters and starts with 06, so it is accepted; "0812345678"
        // fails the prefix test, and the stage stays open with result unchanged.
        if (!label_phone.getText().isEmpty() && label_phone.getText().length() == 10 && (label_phone.getText().startsWith("06") || label_phone.getText().startsWith("07"))) {
            result[0] = true;
            result[1] = label_phone.getText();
            // The stage closes only after an accepted number has been written into result.
            stage.close();
        }
    }

    /**
     * Closes without touching result, so result[0] stays false and result[1] stays null.
     */
    public void closePopUp() {
        stage.close();
    }

    /**
     * Same effect as closePopUp: the stage closes and nothing is recorded.
     */
    public void next() {
        stage.close();
    }

    @Override
    public void init(Stage mStage) {
        stage = mStage;
        initializer();
    }

    @Override
    public void init(Stage mStage, Object object) {
        // A null object leaves popup_borne at its current value, which is false on a fresh
        // controller.
        stage = mStage;
        if (object != null)
            this.popup_borne = (boolean) object;
        initializer();
    }

    @Override
    public void init(Stage mStage, Object... objects) {
        // Only the first argument is read; any further ones are ignored.
        stage = mStage;
        if (objects != null && objects.length > 0)
            this.popup_borne = (boolean) objects[0];
        initializer();
    }


    /**
     * Appends a digit while the number has fewer than 10 digits.
     */
    private void setPhone(String digit) {
        // The ten-character cap matches the exact length that valid requires.
        if (label_phone.getText().length() < 10) {
            label_phone.setText(label_phone.getText() + digit);
        }
    }

    /**
     * Each phoneN handler passes its own digit to setPhone, so the cap applies to every key.
     */
    public void phone7() {
        setPhone("7");
    }

    public void phone8() {
        setPhone("8");
    }


    public void phone9() {
        setPhone("9");
    }

    public void phone6() {
        setPhone("6");
    }

    public void phone5() {
        setPhone("5");
    }

    public void phone4() {
        setPhone("4");
    }

    public void phone3() {
        setPhone("3");
    }

    public void phone2() {
        setPhone("2");
    }

    public void phone1() {
        setPhone("1");
    }

    public void phone0() {
        setPhone("0");
    }

    public void phoneClear() {
        // With empty text this does nothing, so pressing delete on an empty number is harmless.
        if (label_phone.getText().length() >= 1)
            label_phone.setText(label_phone.getText().substring(0, label_phone.getText().length() - 1));
    }

    /**
     * Returns the live array rather than a copy, so a caller holding it sees what valid later
     * writes.
     */
    public Object[] getResult() {
        return result;
    }

    public void changeButtonStyle(Button btn, String color) {
        // Idle and hover styles are identical apart from the colours: idle uses fixed border and
        // background colours, and hover uses the color argument for both. Both strings are
        // captured by the handlers, and calling this again on the same button replaces its style
        // and handlers.
        String IDLE_BUTTON_STYLE_KEY = " -fx-font-family: Poppins, Helvetica, Arial, sans-serif;    -fx-font-weight:bold;    -fx-font-size: 26px;    -fx-hgap: 20px;    -fx-background-radius: 16px;    -fx-border-radius: 16px;    -fx-border-width: 2px;    -fx-border-color:#ffee10;    -fx-text-fill:#a208af;    -fx-background-color:  #ffee10;    -fx-pref-height: 90px;    -fx-pref-width: 90px;";
        String HOVERED_BUTTON_STYLE = " -fx-font-family: Poppins, Helvetica, Arial, sans-serif;    -fx-font-weight: bold;    -fx-font-size: 26px;    -fx-hgap: 20px;    -fx-background-radius: 16px;    -fx-border-radius: 16px;    -fx-border-width: 2px;    -fx-text-fill: #a208af;    -fx-pref-height: 90px;    -fx-pref-width: 90px;    -fx-background-color:  " + color + ";    -fx-border-color: " + color + ";";
        btn.setStyle(IDLE_BUTTON_STYLE_KEY);
        btn.setOnMouseEntered(event -> btn.setStyle(HOVERED_BUTTON_STYLE));
        btn.setOnMouseExited(event -> btn.setStyle(IDLE_BUTTON_STYLE_KEY));
    }

    public void initColorPongoKeys() {
        // All ten digit keys and the delete key share one hover colour, and the validate key uses
        // the same hover colour with a different idle palette.
        String colorCaisse = "#FF5E00";
        changeButtonStyle(btn1, colorCaisse);
        changeButtonStyle(btn2, colorCaisse);
        changeButtonStyle(btn3, colorCaisse);
        changeButtonStyle(btn4, colorCaisse);
        changeButtonStyle(btn5, colorCaisse);
        changeButtonStyle(btn6, colorCaisse);
        changeButtonStyle(btn7, colorCaisse);
        changeButtonStyle(btn8, colorCaisse);
        changeButtonStyle(btn9, colorCaisse);
        changeButtonStyle(btn0, colorCaisse);
        changeButtonStyle(btndelete_pongo, colorCaisse);
        changeButtonValidStyle(btn_validate, colorCaisse);
    }

    public void changeButtonValidStyle(Button btn, String color) {
        // Differs from changeButtonStyle only in its idle border and background colour.
        String IDLE_BUTTON_STYLE_KEY = " -fx-font-family: Poppins, Helvetica, Arial, sans-serif;    -fx-font-weight:bold;    -fx-font-size: 26px;    -fx-hgap: 20px;    -fx-background-radius: 16px;    -fx-border-radius: 16px;    -fx-border-width: 2px;    -fx-border-color:#32d9e5;    -fx-text-fill:#a208af;    -fx-background-color:  #32d9e5;    -fx-pref-height: 90px;    -fx-pref-width: 90px;";
        String HOVERED_BUTTON_STYLE = " -fx-font-family: Poppins, Helvetica, Arial, sans-serif;    -fx-font-weight: bold;    -fx-font-size: 26px;    -fx-hgap: 20px;    -fx-background-radius: 16px;    -fx-border-radius: 16px;    -fx-border-width: 2px;    -fx-text-fill: #a208af;    -fx-pref-height: 90px;    -fx-pref-width: 90px;    -fx-background-color:  " + color + ";    -fx-border-color: " + color + ";";
        btn.setStyle(IDLE_BUTTON_STYLE_KEY);
        btn.setOnMouseEntered(event -> btn.setStyle(HOVERED_BUTTON_STYLE));
        btn.setOnMouseExited(event -> btn.setStyle(IDLE_BUTTON_STYLE_KEY));
    }

    public void randomOrderButtons() {
        // The keys are removed first so the shuffled order can be added back without duplicate
        // children.
        keyborad_pane.getChildren().clear();

        // Créer une liste pour stocker les objets Button
        java.util.ArrayList<Button> buttons = new java.util.ArrayList<>();
        buttons.add(btn1);
        buttons.add(btn2);
        buttons.add(btn3);
        buttons.add(btn4);
        buttons.add(btn5);
        buttons.add(btn6);
        buttons.add(btn7);
        buttons.add(btn8);
        buttons.add(btn9);
        buttons.add(btn0);

        // Shuffles with the default random source, so the order differs between runs.
        Collections.shuffle(buttons); // Mélanger l'ordre des boutons

        // The loop fills three columns per row: the first nine shuffled keys take rows 0 to 2 from
        // left to right, and the tenth lands at column 0 of row 3.
        int columnIndex = 0;
        int rowIndex = 0;
        for (Button button : buttons) {
            if (rowIndex == 3 && columnIndex == 2) {
                columnIndex += 1;
            }
            keyborad_pane.add(button, columnIndex, rowIndex);
            columnIndex++;
            if (columnIndex > 2) {
                columnIndex = 0;
                rowIndex++;
            }
        }
        // The delete key goes at column 1 of row 3, next to the tenth digit.
        keyborad_pane.add(btndelete_pongo,1,3);
    }

}
