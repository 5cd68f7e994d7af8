/*
 * Command-line JDBC test against a local MySQL server: it loads the driver, connects to the mysql
 * schema as root and switches to the test database. It then deletes users rows with id above 2,
 * inserts one fixed row through a concatenated SQL string and one random row through a prepared
 * statement, and prints the first five columns of every users row. SQL errors are printed and the
 * connection is closed in the finally block; a missing driver class is only printed, and the
 * connection attempt still runs.
 */
package mysqltest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TestDB {
    public static void main (String args[])
    {

        try
        {
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException e1){
            e1.printStackTrace();
        }
        Connection con = null;
        try {
            String url = "jdbc:mysql://127.0.0.1/mysql";
            con = DriverManager.getConnection(url, "root", "");
            System.out.println("Connection ID"+ con.toString());
            //Create Statement to DB;
            Statement st = con.createStatement();
            ResultSet rs = st.executeQuery("use test;");
            System.out.println("USING DB: "+ rs.toString());
            // Each run keeps only rows with id 1 or 2 before adding its two new rows.
            st.executeUpdate("DELETE FROM users WHERE id > 2;");
             System.out.println("DELETE FROM DB: "+ st.toString());
          //Add new record in DB
            String login1 ="SuperUser";
            String passw ="sysdba";
            String name1 ="MegaAdmin";

            // Math.random()*100 lies in [0,100), so age ranges from 16 to 115; for example, 0.5
            // gives 66.
            int age = (int) ((Math.random()*100)+16);
            String query = "insert into users(login, password, name, age) values ('";
            query += login1+"', '"+ passw+"', '"+ name1+"', "+age+");";
            System.out.println("Insert query: "+query);
            st.executeUpdate(query);
             System.out.println("INSERT INTO DB: " + st.toString());

             //prepared statement
            PreparedStatement st1 = con.prepareStatement("insert into users(login, password, name, age) values (?, ?, ?, ?);");
            String login = "user" + (int)(Math.random()*100);
            String password = "password"+(int)(Math.random()*100);
            String name = "User" + (int)(Math.random()*100);
            // Unlike the first insert, this age has no offset, so it ranges from 0 to 99.
            int age1 = (int) (Math.random() * 100);
            st1.setString(1, login);
            st1.setString(2, password);
            st1.setString(3, name);
            st1.setString(4, age1+"");
            System.out.println ("Parametrized query" + st1.toString());
            st1.executeUpdate();
            // Create and Execute Statement

            rs = st.executeQuery("select * from users;");
            System.out.println("EXECUTING QUERY TO DB"+rs.toString());
            // Fetch each row from the result set

            while (rs.next()) {
            // Get the data from the row using the column index
                System.out.println(rs.getString(1) + "    " + rs.getString(2)
                +"    "+rs.getString(3)+"    "+rs.getString(4)+"    "+rs.getString(5));
            }
            // Close the result set, statement and the connection
            rs.close();
            st.close();
        } catch (SQLException se) {
                se.printStackTrace();
        } finally {
                // Any exception from close is swallowed.
                if (con != null) try{con.close();} catch(Exception e){}
        }
    }
}
