/*
 * Builds a fixed-size button showing one ticket line: a quantity row, the product name with an
 * optional size below it, and either a price row or a discount banner. The constructor reads
 * everything it shows from the line once and lays out nested panes sized as fractions of the given
 * width and height. A nonzero discount wraps the main pane in a stack with an "OFFERT" banner
 * instead of adding the price row. The line is kept so callers can read it back later.
 */
package com.telvozo.components.views;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.ticket.TicketLineInfo;
import com.telvozo.pos.util.ColorUtils;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.SVGPath;
import javafx.scene.text.TextAlignment;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("unused")
public class ButtonBoxLine extends Button {
   /**
    * Ticket line rendered by this button; replacing it through the setter does not rebuild the
    * already-built graphic.
    */
   private TicketLineInfo line;

   public ButtonBoxLine(TicketLineInfo line, double width, double height, String color_borne) {
      super();
      // The quantity text takes the border colour only when the discount is nonzero and a
      // non-empty discount label exists, otherwise black; a discount with a null label still shows
      // black text.
      String color_text = line.getDiscount() != 0 && line.getLabelDiscount() != null && !line.getLabelDiscount().isEmpty() ? color_borne : "#000000";
      // Shades are derived from AppLocal.color_borne, not from the colour parameter, so the
      // background and price shape follow the global colour.
      String color_light_20 = ColorUtils.getColorLight(AppLocal.color_borne, 0.2);
      String color_light_50 = ColorUtils.getColorLight(AppLocal.color_borne, 0.5);

      this.line = line;

      setPrefWidth(width);
      setPrefHeight(height);
      
      GridPane paneMain = new GridPane();
      // The inner pane is 95% of the button in both directions, e.g. 200 by 120 gives 190 by 114,
      // leaving a margin around the border.
      paneMain.setPrefHeight(height * 0.95);
      paneMain.setPrefWidth(width * 0.95);
      String buttonStyle = "-fx-border-color: " + color_borne + "; " +
              "-fx-text-fill: " + color_borne + "; " +
              "-fx-background-color: " + color_light_20 + "; ";
      paneMain.setStyle(buttonStyle);
      paneMain.getStyleClass().add("bg_radius_1");
      paneMain.getStyleClass().add("border_radius_1");
      paneMain.getStyleClass().add("border_width_1");

      Label labelQuantity = new Label();
      labelQuantity.setAlignment(Pos.CENTER_RIGHT);
      labelQuantity.setTextAlignment(TextAlignment.RIGHT);
      // Shows a leading "X" before the multiplier text, e.g. "X2" when printMultiply returns "2".
      labelQuantity.setText("X" + line.printMultiply());
      labelQuantity.getStyleClass().add("bukhari-Script-font");
      labelQuantity.getStyleClass().add("text-size-18");
      labelQuantity.setPadding(new Insets(0,5,0,0));
      labelQuantity.setStyle("-fx-text-fill: "+color_text+";");
      labelQuantity.setPrefHeight(height * 0.25);
      labelQuantity.setPrefWidth(width);

      GridPane paneName = new GridPane();
      paneName.setPrefWidth(width);
      paneName.setPrefHeight(height * 0.5);
      paneName.setAlignment(Pos.CENTER);
      // The name is lowercased and then its first letter uppercased, so "COCA COLA" becomes "Coca
      // cola"; getNameProduct must be non-null because toLowerCase is called on it.
      Label textName = new Label(StringUtils.capitalize(line.getNameProduct().toLowerCase()));
      textName.setAlignment(Pos.CENTER);
      textName.setTextAlignment(TextAlignment.CENTER);
      // USE_PREF_SIZE caps the label's height at its preferred height.
      textName.setMaxHeight(Region.USE_PREF_SIZE);
      textName.setPrefWidth(paneName.getPrefWidth());
      textName.getStyleClass().add("JejuHallasan-font");
      textName.getStyleClass().add("text-size-16");
      paneName.add(textName,0,0);
      // A size label goes in row 1 under the name only when a size exists; otherwise the name pane
      // holds a single row.
      if (line.getSizeProduct() != null){
         Label textSize = new Label(line.getSizeProduct());
         textSize.setAlignment(Pos.CENTER);
         textSize.setTextAlignment(TextAlignment.CENTER);
         textSize.setPrefWidth(paneName.getPrefWidth());
         textSize.setMaxHeight(Region.USE_PREF_SIZE);
         textSize.getStyleClass().add("JejuHallasan-font");
         textSize.getStyleClass().add("text-size-12");
         paneName.add(textSize,0,1);
      }

      // Row 0 holds the quantity and row 1 the name pane; row 2 is added only in the non-discount
      // branch.
      paneMain.add(labelQuantity,0,0);
      paneMain.add(paneName,0,1);

      // Discounted lines get no price row: the main pane sits under a bottom-aligned banner in a
      // full-size stack, and that stack becomes the graphic.
      if (line.getDiscount() != 0){
         StackPane stackPane = new StackPane();
         stackPane.setAlignment(Pos.CENTER);
         stackPane.setPrefHeight(height);
         stackPane.setPrefWidth(width);
         stackPane.getChildren().add(paneMain);

         GridPane paneDiscount = new GridPane();
         paneDiscount.setAlignment(Pos.BOTTOM_CENTER);
         paneDiscount.setPrefHeight(height);
         paneDiscount.setPrefWidth(width);
         Label labelDiscount = new Label();
         labelDiscount.setAlignment(Pos.CENTER);
         labelDiscount.setTextAlignment(TextAlignment.CENTER);
         labelDiscount.getStyleClass().add("text-white");
         labelDiscount.setPrefWidth(width);
         labelDiscount.setText("OFFERT");
         labelDiscount.setPrefHeight(height * 0.25);
         labelDiscount.setStyle("-fx-background-color: " + color_borne + "; -fx-background-radius: 0.2em; -fx-font-size: 14pt;");
         paneDiscount.setPadding(new Insets(0,0,5,0));
         paneDiscount.add(labelDiscount,0,0);
         stackPane.getChildren().add(paneDiscount);
         setGraphic(stackPane);
      } else {
         // Non-discounted lines get a price row in row 2, with a filled shape behind the price
         // text.
         SVGPath svgPath = new SVGPath();
         svgPath.prefHeight(35);
         svgPath.prefWidth(77);
         svgPath.setContent("M75.9935 3.49294C75.9935 3.49294 80.6221 31.1253 59.8144 33.8613C39.0067 36.5973 1.00573 31.5079 1.00573 31.5079C1.00573 31.5079 -1.14427 3.54956 19.6635 0.813584C40.4712 -1.92239 75.9935 3.49294 75.9935 3.49294Z");

         svgPath.setStyle("-fx-fill: " + color_light_20 + ";");
         Label backgroundPriceProduct = new Label();
         backgroundPriceProduct.setAlignment(Pos.CENTER);
         // The shape's holder is half the inner width and a quarter of its height, e.g. 95 by 28.5
         // for a 190 by 114 pane.
         backgroundPriceProduct.setPrefWidth(paneMain.getPrefWidth() * 0.5);
         backgroundPriceProduct.setPrefHeight(paneMain.getPrefHeight() * 0.25);
         backgroundPriceProduct.setGraphic(svgPath);

         Label labelPrice = new Label();
         labelPrice.getStyleClass().add("text-size-14");
         labelPrice.setAlignment(Pos.CENTER);
         labelPrice.setTextAlignment(TextAlignment.CENTER);
         labelPrice.setText(line.printValueMinusDiscount());
         labelPrice.setPrefHeight(paneMain.getPrefHeight() * 0.25);
         labelPrice.setPrefWidth(paneMain.getPrefWidth());

         StackPane stackPanePrice = new StackPane();
         stackPanePrice.setPrefWidth(paneMain.getPrefWidth());
         stackPanePrice.setPrefHeight(paneMain.getPrefHeight() * 0.25);
         // The background is added before the price label so the text is drawn on top of the
         // shape.
         stackPanePrice.getChildren().add(backgroundPriceProduct);
         stackPanePrice.getChildren().add(labelPrice);

         paneMain.add(stackPanePrice,0,2);
         setGraphic(paneMain);
      }

      getStyleClass().add("bg-white");
      setWrapText(true);
   }

   public TicketLineInfo getLine() {
      return line;
   }

   public void setLine(TicketLineInfo line) {
      this.line = line;
   }

   @Override
   public String toString() {
      return "LineBorne{" +
              "line=" + line +
              '}';
   }
}
