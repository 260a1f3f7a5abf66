/*
 * Tests the licence and certification popup. With no licence loaded it must keep the text its view
 * defines. With one loaded it shows the holder, the number, the generation date and the days
 * elapsed. Closing must work for both a JavaFX stage and a Swing dialog. The licence is shared
 * through the static AppLocal.licenseText, so the test that sets it puts null back afterwards.
 */
package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.license4j.LicenseText;
import com.telvozo.FxThread;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.Main;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javafx.stage.Stage;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

class InfoNormeControllerTest {

    @Test
    void showsCertificationAndKeepsViewTextWithoutLicence() throws Exception {
        FxThread.call(() -> {
            Stage stage = new Stage();
            InfoNormeController controller = (InfoNormeController) Main.open(stage, "InfoNorme");
            stage.show();
            assertEquals("8.0.166", controller.version.getText());
            assertEquals("N° 525/0413-4", controller.num_certificat.getText());
            assertEquals("Date d’émission : 06/01/2023", controller.date_certificat.getText());
            assertEquals("Date de validité : 06/01/2024", controller.date_validity.getText());
            assertEquals("Catégorie B ", controller.category_certificat.getText());
            assertNotNull(controller.logo_certificat.getGraphic());
            assertEquals("Aucune licence", controller.name.getText());
            assertEquals("Licence : -", controller.licence.getText());

            controller.closePopUp();
            assertFalse(stage.isShowing());
            return null;
        });
    }

    @Test
    void showsTheLoadedLicence() throws Exception {
        // The extra hour keeps the age clear of an exact three-day boundary, so the elapsed count
        // is 3.
        long generated = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3 * 24 + 1);
        LicenseText licenseText = new LicenseText();
        licenseText.setUserCompany("Pizzeria du Port");
        licenseText.setLicenseID(4242L);
        licenseText.setLicenseGenerationDateTime(generated);
        // It must be set before Main.open, since the assertions follow open with no further call.
        AppLocal.licenseText = licenseText;
        try {
            FxThread.call(() -> {
                InfoNormeController controller = (InfoNormeController) Main.open(new Stage(), "InfoNorme");
                assertEquals("Pizzeria du Port", controller.name.getText());
                assertEquals("4242", controller.licence.getText());
                assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(generated)), controller.date_licence.getText());
                assertEquals("3 jour(s) passé(s)", controller.utilisation_licence.getText());
                return null;
            });
        } finally {
            // Resetting in finally means a failed assertion cannot leave a licence behind for the
            // no-licence test.
            AppLocal.licenseText = null;
        }
    }

    @Test
    void closeDisposesTheDialogWhenThereIsNoStage() throws Exception {
        JDialog dialog = new JDialog();
        // addNotify makes the dialog displayable without showing it, so the final isDisplayable
        // check can detect dispose.
        dialog.addNotify();
        FxThread.call(() -> {
            InfoNormeController controller = (InfoNormeController) Main.open(new Stage(), "InfoNorme");
            // A null stage with the dialog as input sends closePopUp down the dialog path.
            controller.init(null, dialog);
            controller.closePopUp();
            return null;
        });
        // This is checked after call has returned, once the close has run.
        assertFalse(dialog.isDisplayable());
    }
}
