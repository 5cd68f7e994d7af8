/*
 * Paints a House into an off-screen image and checks pixel colours: once on a fixed 640 by 480
 * canvas, once on an image the size of the window itself.
 */
package house;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class HouseTest {
    @Test
    public void paintsRoofDoorAndGround() {
        House house = new House("House");
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        house.paint(image.getGraphics());
        // Disposed before the asserts, so a failing check still leaves the window released.
        house.dispose();
        assertEquals(Color.RED.getRGB(), image.getRGB(350, 200));
        assertEquals(Color.DARK_GRAY.getRGB(), image.getRGB(450, 400));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(50, 450));
    }

    @Test
    public void startSizeShowsHouseBottomAndGround() {
        House house = new House("House");
        BufferedImage image = new BufferedImage(house.getWidth(), house.getHeight(), BufferedImage.TYPE_INT_RGB);
        house.paint(image.getGraphics());
        // Last pixel row above the bottom inset, where the ground must reach.
        int bottom = house.getHeight() - house.getInsets().bottom - 1;
        house.dispose();
        assertEquals(Color.BLACK.getRGB(), image.getRGB(150, 490));
        assertEquals(Color.GREEN.getRGB(), image.getRGB(50, bottom));
    }
}
