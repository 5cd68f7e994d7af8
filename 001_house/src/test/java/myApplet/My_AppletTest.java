/*
 * Drives the adding applet through its fields and button without showing it, checking the sum and
 * the empty-field prompt.
 */
package myApplet;

import static org.junit.Assert.assertEquals;

import java.awt.Button;
import java.awt.TextField;
import java.awt.event.ActionEvent;

import org.junit.Test;

public class My_AppletTest {
    /**
     * Relies on component order: fields 0 and 1 take the numbers, 2 shows the result, and 3 is the
     * button whose first listener is called directly.
     */
    private static String add(String first, String second) {
        My_Applet applet = new My_Applet();
        applet.init();
        ((TextField) applet.getComponent(0)).setText(first);
        ((TextField) applet.getComponent(1)).setText(second);
        Button button = (Button) applet.getComponent(3);
        button.getActionListeners()[0].actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
        return ((TextField) applet.getComponent(2)).getText();
    }

    @Test
    public void addsTwoNumbers() {
        assertEquals("5.0", add("2", "3"));
    }

    @Test
    public void asksForNumbersWhenAFieldIsEmpty() {
        assertEquals("Введите числа", add("", "3"));
    }
}
