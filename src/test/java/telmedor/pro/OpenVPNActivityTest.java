/*
 * Drives the connect button of OpenVPNActivity twice. With every field empty it expects the
 * required-field error on host, port and key. With a host and the port "1194 " filled in, it
 * expects the host error cleared and the port refused.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.OpenVPNActivity;

@RunWith(RobolectricTestRunner.class)
public class OpenVPNActivityTest {

    @Test
    public void connectingAsksForTheMissingFieldsAndAValidPort() {
        OpenVPNActivity screen = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        screen.findViewById(R.id.btn_vpn_2).performClick();
        assertEquals("Preencha este campo.", screen.hostField.getError().toString());
        assertEquals("Preencha este campo.", screen.portField.getError().toString());
        assertEquals("Preencha este campo.", screen.keyField.getError().toString());

        screen.hostField.setText("vpn.example");
        // The trailing space is part of the field's text, and the expected "Porta inválida" shows
        // that a port written this way is not accepted.
        screen.portField.setText("1194 ");
        screen.findViewById(R.id.btn_vpn_2).performClick();
        assertNull(screen.hostField.getError());
        assertEquals("Porta inválida", screen.portField.getError().toString());
    }
}
