package net.velverel.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.velverel.main.Main;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * One connection to the server that config.yml names, opened by connect().
 */
public class MySQL {

	public static Connection con;

	public static void connect() {
		FileConfiguration config = Main.getInstance().getConfig();
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + config.getString("host") + ":" + config.getString("port") + "/" + config.getString("database"), config.getString("user"), config.getString("password"));
			update("CREATE TABLE IF NOT EXISTS ChestAPI (UUID VARCHAR(100), CHESTS INT)");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void update(String sql) {
		try (Statement statement = con.createStatement()) {
			statement.executeUpdate(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// The statement stays open while the caller reads the result, and closes with it.
	public static ResultSet getResult(String sql) {
		try {
			Statement statement = con.createStatement();
			statement.closeOnCompletion();
			return statement.executeQuery(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
