/*
 * Shows a popup of size buttons for a product and records which size was picked. An init overload
 * stores the stage and size list, and the varargs overload also takes a kiosk flag. initializer
 * then resets the result, styles the frame for kiosk or standard mode, sets the popup height and
 * builds the buttons. A click writes the size and true into the result and closes the stage.
 * Callers read it through getResult, which holds null and false if the popup closed some other
 * way.
 */
package com.telvozo.controllers;

import com.telvozo.components.interfaces.RootController;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.ticket.ProductSizeInfo;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.pos.util.ColorUtils;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

public class SizeProductController implements RootController {

    private Stage stage;
    /**
     * Two slots: the chosen ProductSizeInfo, then a Boolean telling whether a size was picked.
     */
    private Object[] result;
    private List<ProductSizeInfo> listSize;
    private boolean popUpBorne;
    private String color_hex = ColorUtils.getColor(AppLocal.color_borne);
    private double height_popUp;

    @FXML
    GridPane pane_size;

    @FXML
    GridPane pane_parent;

    @FXML
    GridPane first_pane;

    @FXML
    Button btn_close;

    @FXML
    Label label_size;

    /**
     * Only stores fields: no buttons are built and result stays null until one of the overridden
     * init methods runs initializer.
     */
    public void init(Stage stage, List<ProductSizeInfo> listSize) {
        this.stage = stage;
        this.listSize = listSize;
    }

    public Object[] getResult() {
        return result;
    }

    private void loadPaneSize() {
        pane_size.getChildren().clear();
        int index = 0;
        // In standard mode with four sizes, each button is 500 / 4 = 125 wide. In kiosk mode each
        // is a quarter of 90% of the screen width, matching the four-column grid.
        double widthPanel = popUpBorne ? (int) (AppVarUtils.getScreenDimension().getWidth() * 0.9) : 500;
        double widthSize = popUpBorne ? widthPanel * 0.25 : widthPanel / listSize.size();
        // Relies on height_popUp being set first: kiosk gives 300 * 0.9 * 0.5 = 135, standard
        // gives 200 * 0.6 = 120.
        double height = popUpBorne ? height_popUp * 0.9 * 0.5 : height_popUp * 0.6;
        int column = 0;
        int row = 0;

        for (ProductSizeInfo productSize : listSize) {
            Button btnSize = new Button();
            // The description, when present, goes on a second line under the label.
            String text_name = productSize.getLabel_size().equals("junior") ? "Junior" : productSize.getLabel_size();
            if (productSize.getDescription() != null && !productSize.getDescription().isEmpty())
                text_name += "\n" + productSize.getDescription();
            btnSize.setText(text_name);

            if (popUpBorne)
                btnSize.setStyle("-fx-text-fill: " + color_hex + "; -fx-border-color : " + color_hex + "; -fx-background-color: #ffffff; -fx-font-size: 30px; -fx-font-weight: bold;");
            else {
                btnSize.getStyleClass().add("btn_size");
                btnSize.getStyleClass().add("bg-white");
            }

            btnSize.setPrefHeight(height);
            btnSize.setPrefWidth(widthSize);
            btnSize.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    // Writes into the array created by initializer, so initializer must have run
                    // before any button exists.
                    result[0] = productSize;
                    result[1] = true;

                    stage.close();
                }
            });

            // The kiosk grid wraps after column 3 onto the next row. The other layout keeps
            // every button on row 0.
            if (popUpBorne) {
                pane_size.add(btnSize, column, row);
                // With six sizes, buttons one to four fill row 0 and the fifth starts row 1 at
                // column 0.
                if (column == 3) {
                    column = 0;
                    row++;
                } else {
                    column++;
                }
            } else {
                pane_size.add(btnSize, index, 0);
                index++;
            }
        }
    }

    private void initializer() {
        result = new Object[2];
        result[0] = null;
        result[1] = false;

        if (popUpBorne) {
            pane_parent.getStyleClass().add("bg-white");
            pane_parent.getStyleClass().add("bg_radius_4");
            pane_parent.getStyleClass().add("border_radius_3");
            pane_parent.getStyleClass().add("border_width_8");

            pane_parent.setStyle("-fx-border-color: " + color_hex + ";");
            label_size.setStyle("-fx-text-fill: " + color_hex + "; -fx-font-size: 30px");
            first_pane.getChildren().clear();
            first_pane.add(label_size, 0, 0);
            pane_size.setVgap(3);
            pane_size.setHgap(3);
        } else {
            pane_parent.getStyleClass().add("bg-556d88");
            first_pane.getChildren().clear();
            first_pane.add(btn_close, 0, 0);
        }

        // Must precede loadPaneSize, which derives button heights from it.
        height_popUp = popUpBorne ? 300 : 200;
        loadPaneSize();
    }

    @Override
    public void init(Stage mStage) {
        // Reuses whatever listSize an earlier call stored; loadPaneSize iterates it, so it must
        // already be set.
        stage = mStage;
        initializer();
    }

    @Override
    public void init(Stage mStage, Object object) {
        stage = mStage;
        listSize = (List<ProductSizeInfo>) object;
        initializer();
    }

    @Override
    public void init(Stage mStage, Object... objects) {
        stage = mStage;
        // The first element must be the size list. An optional second Boolean turns on kiosk mode;
        // otherwise popUpBorne keeps its previous value, false by default.
        if (objects != null) {
            listSize = (List<ProductSizeInfo>) objects[0];

            if (objects.length > 1)
                popUpBorne = (Boolean) objects[1];
        }
        initializer();
    }

    /**
     * Closes without touching result, so a caller sees null and false.
     */
    public void closePopUp() {
        stage.close();
    }
}
