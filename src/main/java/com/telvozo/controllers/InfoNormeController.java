/*
 * Fills a licence and certification info popup and closes it through whichever window was
 * supplied. Each init overload stores the JavaFX stage, optionally picks a Swing dialog out of its
 * extra arguments, and then calls the shared initializer. The initializer copies licence data from
 * AppLocal when present, sets fixed version and certificate texts, and scales the certificate logo
 * to a fraction of the screen height.
 */
package com.telvozo.controllers;

import com.telvozo.components.interfaces.RootController;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.pos.util.DateUtils;
import com.telvozo.pos.util.LogToFile;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import javax.swing.JDialog;

public class InfoNormeController implements RootController {
    public final SimpleDateFormat dateFormatter = DateUtils.formatterDAY_MONTH_YEAR_SLASHES;
    private Stage stage;
    private JDialog dialog;

    @FXML Label name;
    @FXML Label licence;
    @FXML Label date_licence;
    @FXML Label utilisation_licence;
    @FXML Label version;
    @FXML Label publish_date;
    @FXML Label logo_certificat;
    @FXML Label num_certificat;
    @FXML Label date_certificat;
    @FXML Label category_certificat;
    @FXML Label date_validity;

    /**
     * The stage is checked first, so when both a stage and a dialog are set, only the stage is
     * closed and the dialog stays open.
     */
    public void closePopUp(){
        if (stage != null){
            stage.close();
        } else if (dialog != null) {
            dialog.dispose();
        }
    }

    private void initializer(){
        try {
            // Logo height is 0.7 × 0.4 × 0.65 = 0.182 of the screen height, e.g. 1080 pixels gives
            // about 196.6.
            double heightImage = ((AppVarUtils.getScreenDimension().getHeight()*0.7)*0.4)*0.65;
            // Without licence data, the licence labels keep whatever text they were loaded with.
            if (AppLocal.licenseText != null){
                name.setText(AppLocal.licenseText.getUserCompany());
                licence.setText(String.valueOf(AppLocal.licenseText.getLicenseID()));
                date_licence.setText(dateFormatter.format(AppLocal.licenseText.getLicenseGenerationDateTime()));
                Date date_creation = new Date(AppLocal.licenseText.getLicenseGenerationDateTime());
                Date current_date = new Date();
                long diff = current_date.getTime() - date_creation.getTime();
                // Elapsed whole days, truncated toward zero, so 36 hours reads as 1 day.
                long licence_days = TimeUnit.MILLISECONDS.toDays(diff);
                utilisation_licence.setText(licence_days + " jour(s) passé(s)");
            }
            version.setText("8.0.166");
            num_certificat.setText("N° 525/0413-4");
            date_certificat.setText("Date d’émission : 06/01/2023");
            date_validity.setText("Date de validité : 06/01/2024");
            category_certificat.setText("Catégorie B ");

            // Only URISyntaxException is caught and logged; other failures while loading the image
            // propagate out of init.
            Image image_logo = new Image(getClass().getResource("/com/telvozo/images/logo_certificat.png").toURI().toString());
            ImageView view_logo = new ImageView();
            view_logo.setImage(image_logo);
            view_logo.setFitHeight(heightImage);
            view_logo.setPreserveRatio(true);
            view_logo.setSmooth(true);
            view_logo.setCache(true);
            logo_certificat.setGraphic(view_logo);

        } catch (URISyntaxException ex) {
            LogToFile.log("severe", ex.getMessage(), ex);
        }
    }

    @Override
    public void init(Stage mStage) {
        stage = mStage;
        initializer();
    }

    @Override
    public void init(Stage mStage, Object object) {
        stage = mStage;
        // A non-JDialog argument is ignored, leaving any previously set dialog in place.
        if (object instanceof JDialog){
            dialog = (JDialog) object;
        }
        initializer();
    }

    @Override
    public void init(Stage mStage, Object... objects) {
        stage = mStage;
        // When several JDialog arguments are passed, the last one wins.
        for (Object object:objects) {
            if (object instanceof JDialog){
                dialog = (JDialog) object;
            }
        }
        initializer();
    }
}
