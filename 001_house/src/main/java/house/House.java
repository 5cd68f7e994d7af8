/*
 * Opens a resizable 640x600 window and, each time AWT calls paint, draws a house at fixed
 * coordinates: white background, red roof triangle, black wall outline, dark gray door and green
 * ground.
 */
package house;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JFrame;

public class House extends JFrame{
    House (String title){
        super (title);
        setLayout(null);
        setSize(640, 600);
        setVisible(true);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setResizable(true);

    }
    @Override
    public void paint (Graphics gr){
        gr.setColor (Color.WHITE);
        // Covers 800x800, beyond the 640x600 start size, so a window enlarged up to that size
        // still gets white.
        gr.fillRect(0, 0, 800, 800);
        gr.setColor(Color.RED);
        // These three lines close the roof triangle, with base corners (100,200) and (600,200) and
        // apex (350,100).
        gr.drawLine(100, 200, 600, 200);
        gr.drawLine(600, 200, 350, 100);
        gr.drawLine(350, 100, 100, 200);
        gr.setColor(Color.BLACK);
        gr.drawLine(150, 200, 150, 500);
        gr.drawLine(150, 500, 550, 500);
        gr.drawLine(550, 500, 550, 200);
        gr.setColor(Color.DARK_GRAY);
        gr.fillRect(400, 300, 100, 200);
        gr.setColor(Color.GREEN);
        // Drawn last, the ground fill starting at y=500 paints over the bottom wall line drawn at
        // that height.
        gr.fillRect(0, 500, 800, 200);
        gr.dispose();
    }
    public static void main (String args[]){
        new House ("House");
    }
}
