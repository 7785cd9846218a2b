/*
 * Keeps a per-UUID chest count in the MySQL table ChestAPI, with columns UUID and CHESTS. Each
 * query is built as a string, with the UUID passed through escape. Every read or write first calls
 * playerExists. If the row is missing, createPlayer inserts it with a count of 0, and the
 * operation retries only once the row can be seen. addChest and removeChest read the current count
 * through getChests and write the result through setChest.
 */
package net.velverel.mysql;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ChestAPI {

	// Escapes backslashes and quotes so the value can sit inside a SQL string literal
	private static String escape(String value) {
		if(value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Returns true only if a row is found and its UUID column is not null; an SQLException prints
	 * its trace and yields false.
	 */
	public static boolean playerExists(String uuid) {
		try (ResultSet rs = MySQL.getResult("SELECT * FROM ChestAPI WHERE UUID='" + escape(uuid) + "'")) {
			if (!rs.next()) {
				return false;
			} else {
				return rs.getString("UUID") != null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * New rows start with CHESTS set to 0.
	 */
	public static void createPlayer(String uuid) {
		if(!playerExists(uuid)) {
			MySQL.update("INSERT INTO ChestAPI (UUID, CHESTS) VALUES ('" + escape(uuid) + "', '0');");
		}
	}
	
	/**
	 * i starts at 0, which is what this returns for a UUID whose row was just created or could not
	 * be read.
	 */
	public static Integer getChests(String uuid) {
		Integer i = 0;
		
		if(playerExists(uuid)) {
			try (ResultSet rs = MySQL.getResult("SELECT * FROM ChestAPI WHERE UUID='" + escape(uuid) + "'")) {
				if(rs.next()) {
					rs.getInt("CHESTS");
				}
				i = rs.getInt("CHESTS");
			} catch(SQLException e) {
				e.printStackTrace();
			}
		} else {
			ChestAPI.createPlayer(uuid);
			if(playerExists(uuid)) {
				ChestAPI.getChests(uuid);
			}
		}
		return i;
	}
	
	public static void addChest(String uuid, Integer chest) {
		if(playerExists(uuid)) {
			// Example: a stored count of 5 with chest 3 makes setChest write 8.
			ChestAPI.setChest(uuid, getChests(uuid) + chest);
		} else {
			ChestAPI.createPlayer(uuid);
			// Only once the row exists, which takes the update branch; a failed insert ends here.
			if(playerExists(uuid)) {
				ChestAPI.addChest(uuid, chest);
			}
		}
	}
	
	public static void removeChest(String uuid, Integer chest) {
		if(playerExists(uuid)) {
			// No lower bound is applied: a stored count of 5 with chest 7 writes -2.
			ChestAPI.setChest(uuid, getChests(uuid) - chest);
		} else {
			ChestAPI.createPlayer(uuid);
			if(playerExists(uuid)) {
				ChestAPI.removeChest(uuid, chest);
			}
		}
		
	}
	
	public static void setChest(String uuid, Integer chest) {
		if(playerExists(uuid)) {
			// The Integer is concatenated into a quoted literal, so chest 4 becomes CHESTS='4'.
			MySQL.update("UPDATE ChestAPI SET CHESTS='" + chest + "' WHERE UUID='" + escape(uuid) + "'");
		} else { 
			ChestAPI.createPlayer(uuid);
			if(playerExists(uuid)) {
				ChestAPI.setChest(uuid, chest);
			}
		}
	}
}
