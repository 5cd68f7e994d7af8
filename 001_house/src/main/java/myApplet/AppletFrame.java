package myApplet;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Does the part of an applet viewer, the host that can't be had here: puts My_Applet into a
 * window, starts it and ends the program when the window is closed.
 */
public class AppletFrame {
    public static void main (String args[]){
        My_Applet applet = new My_Applet();
        Frame frame = new Frame("My_Applet");
        frame.add(applet);
        // Calls init and then start, in the order an applet viewer does, before the window is
        // shown.
        applet.init();
        applet.start();
        frame.setSize(300, 200);
        frame.setVisible(true);
        // Without this listener AWT ignores the close button, and the program keeps running after
        // the window goes.
        frame.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent event)
            {
                System.exit(0);
            }
        });
    }
}
