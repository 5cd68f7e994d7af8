/*
 * Applet with three text fields stacked at the top left and a button below them; clicking the
 * button parses the first two fields as doubles and writes their sum into the third.
 */
package myApplet;

import java.applet.Applet;
import java.awt.Button;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class My_Applet extends Applet {

    @Override
    public void init ()
    {
        // With no layout manager, each component appears only where its setBounds call places it.
        setLayout(null);
        // The fields are final so the anonymous listener below can read them.
        final TextField tf1 = new TextField(15);
        tf1.setBounds(1, 1, 100, 20);
        add (tf1);
        final TextField tf2 = new TextField(15);
        tf2.setBounds(1, 25, 100, 20);
        add (tf2);
        final TextField tf3 = new TextField(15);
        tf3.setBounds(1, 50, 100, 20);
        add(tf3);
        Button b1 = new Button("Суммировать");
        b1.setBounds(1, 100, 100, 20);
        add(b1);
        b1.addActionListener(new ActionListener (){
            @Override
            public void actionPerformed(ActionEvent event)
            {
                try {
                    // For example, 1.5 and 2 give 3.5.
                    tf3.setText(String.valueOf(Double.parseDouble(tf1.getText())+Double.parseDouble(tf2.getText())));
                }
                catch (Exception e)
                {
                    // Any parse failure, such as an empty or non-numeric field, shows this message
                    // instead of a sum.
                    tf3.setText("Введите числа");
                }
            }
        });
    }
}
