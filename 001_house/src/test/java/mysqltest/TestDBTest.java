/*
 * Runs TestDB.main three times with output captured, then checks the printed user listing and the
 * rows left in a local MySQL database.
 */
package mysqltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class TestDBTest {
    @Test
    public void resetsFillsAndListsUsers() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // UTF-8 decoding matches the capture, and finally restores the real stream even if main
        // throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            for (int i = 0; i < 3; i++) {
                TestDB.main(new String[0]);
            }
        } finally {
            System.setOut(out);
        }
        String listing = printed.toString("UTF-8");
        assertTrue(listing, listing.contains("    SuperUser    sysdba    MegaAdmin    "));
        // (?s) lets the pattern span the multi-line listing to find one generated user row.
        assertTrue(listing, listing.matches("(?s).*    user\\d+    password\\d+    User\\d+    \\d+\n.*"));
        try (Connection con = DriverManager.getConnection("jdbc:mysql://127.0.0.1/test", "root", "");
             PreparedStatement st = con.prepareStatement("select count(*) from users where id > ?")) {
            st.setInt(1, 2);
            ResultSet rs = st.executeQuery();
            rs.next();
            // Three runs still leave exactly 2 rows above id 2, so the runs must not add rows.
            assertEquals(2, rs.getInt(1));
        }
    }
}
