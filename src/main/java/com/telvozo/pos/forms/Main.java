/*
 * Runs one till screen as a JavaFX application, picked by the first command-line argument. start
 * splits the raw arguments into screen name, input and the --borne flag, then either fills the
 * stage with tiles built by ticket or loads an FXML popup through open, which hands the stage and
 * the parsed input to its controller. For size and phone, a handler prints the controller's result
 * once the stage hides.
 */
package com.telvozo.pos.forms;

import com.telvozo.components.interfaces.RootController;
import com.telvozo.components.views.ButtonBoxLine;
import com.telvozo.controllers.HeyPongoController;
import com.telvozo.controllers.SizeProductController;
import com.telvozo.pos.ticket.ProductSizeInfo;
import com.telvozo.pos.ticket.TicketLineInfo;
import com.telvozo.pos.util.ColorUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.layout.FlowPane;
import javafx.stage.Stage;

/**
 * Starts one screen of the till, named by the first argument; the other arguments are its input.
 */
public class Main extends Application {

    private static final String USAGE = "Usage : ticket QUANTITE:NOM:PRIX[:TAILLE[:REMISE[:LIBELLE_REMISE]]] ...\n"
            + "        size [--borne] LIBELLE[:DESCRIPTION] ...\n"
            + "        phone [--borne]\n"
            + "        info";

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) throws Exception {
        List<String> args = getParameters().getRaw();
        String screen = args.isEmpty() ? "" : args.get(0);
        List<String> input = args.isEmpty() ? args : args.subList(1, args.size());
        // The flag counts only as the first input argument, as in size --borne Small.
        boolean borne = !input.isEmpty() && input.get(0).equals("--borne");
        switch (screen) {
            case "ticket":
                stage.setTitle("Ticket");
                stage.setScene(new Scene(ticket(input)));
                break;
            case "size":
                List<ProductSizeInfo> sizes = new ArrayList<>();
                for (String arg : input.subList(borne ? 1 : 0, input.size())) {
                    // A limit of 2 keeps later colons in the description, so "Medium:30cm:thin"
                    // gives label Medium and description "30cm:thin"; with no colon the
                    // description is null.
                    String[] field = arg.split(":", 2);
                    sizes.add(new ProductSizeInfo(field[0], field.length > 1 ? field[1] : null));
                }
                SizeProductController size = (SizeProductController) open(stage, "SizeProduct", sizes, borne);
                // This runs only once the popup hides; for this screen index 1 holds the chosen
                // flag and index 0 the size.
                stage.setOnHidden(event -> System.out.println((Boolean) size.getResult()[1]
                        ? "Taille choisie : " + ((ProductSizeInfo) size.getResult()[0]).getLabel_size()
                        : "Aucune taille choisie"));
                break;
            case "phone":
                HeyPongoController phone = (HeyPongoController) open(stage, "HeyPongo", borne);
                // The order is the reverse of the size screen: index 0 is the validated flag and
                // index 1 the number.
                stage.setOnHidden(event -> System.out.println((Boolean) phone.getResult()[0]
                        ? "Numéro validé : " + phone.getResult()[1]
                        : "Aucun numéro saisi"));
                break;
            case "info":
                stage.setTitle("Licence et certification");
                open(stage, "InfoNorme");
                break;
            default:
                // Nothing is shown, so the toolkit would not end on its own; return skips
                // stage.show.
                System.out.println(USAGE);
                Platform.exit();
                return;
        }
        stage.show();
    }

    /**
     * Loads the view of a popup into the stage and hands the stage and the input to its
     * controller.
     */
    public static RootController open(Stage stage, String view, Object... input) throws IOException {
        FXMLLoader loader = new FXMLLoader(Main.class.getResource("/com/telvozo/views/" + view + ".fxml"));
        stage.setScene(new Scene(loader.load()));
        RootController controller = loader.getController();
        // Even a single input value goes to init(Stage, Object...) as the whole array, because an
        // Object[] argument makes that overload more specific than init(Stage, Object).
        if (input.length == 0)
            controller.init(stage);
        else
            controller.init(stage, input);
        return controller;
    }

    /**
     * One tile per line QUANTITE:NOM:PRIX[:TAILLE[:REMISE[:LIBELLE_REMISE]]]. An empty size or
     * discount counts as none.
     */
    static FlowPane ticket(List<String> lines) {
        // The colour is normalised once for every tile, so the default "#FF5E00" becomes
        // "#ff5e00".
        String color_borne = ColorUtils.getColor(AppLocal.color_borne);
        FlowPane pane = new FlowPane(10, 10);
        pane.setPadding(new Insets(10));
        for (String arg : lines) {
            // A limit of -1 keeps empty fields, so "1:COCA:2.00::2.00:Menu" splits into six fields
            // with an empty size.
            String[] field = arg.split(":", -1);
            // Arguments put name and size before quantity and price. "2:PIZZA
            // MARGHERITA:9.50:Large" gives quantity 2, price 9.50, size Large, discount 0 and a
            // null label; fewer than three fields or a non-numeric number throws.
            TicketLineInfo line = new TicketLineInfo(field[1],
                    field.length > 3 && !field[3].isEmpty() ? field[3] : null,
                    Double.parseDouble(field[0]), Double.parseDouble(field[2]),
                    field.length > 4 && !field[4].isEmpty() ? Double.parseDouble(field[4]) : 0,
                    field.length > 5 ? field[5] : null);
            pane.getChildren().add(new ButtonBoxLine(line, 200, 150, color_borne));
        }
        return pane;
    }
}
