/*
 * Opens JDBC connections using url, user and password read once from the classpath resource
 * db.properties, and closes JDBC resources. Failures are logged, not thrown, so callers of
 * getConnection must expect null.
 */
package util;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DBUtils {
	private static Logger logger=Logger.getLogger(DBUtils.class);
	private static Properties props=new Properties();
	static{
		try {
			// Loaded once when the class initialises; a read failure is only logged, leaving every
			// later connection attempt without settings.
			props.load(DBUtils.class.getClassLoader().getResourceAsStream("db.properties"));
		} catch (IOException e) {
			logger.error(e.getMessage());
		}
	}
	public static Connection getConnection(){
		try {
			return DriverManager.getConnection(props.getProperty("url"),props.getProperty("user"),props.getProperty("password"));
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}
		// Reached only after a failed connect, so null means the connection could not be made.
		return null;
	}
	/**
	 * Closes in reverse order of creation, and any argument may be null. The three closes share
	 * one try, so an SQLException from one skips the closes after it.
	 */
	public static void closeAll(Connection conn,PreparedStatement ps,ResultSet rs){
		try {
			if(rs!=null){
				rs.close();
			}
			if(ps!=null){
				ps.close();
			}
			if(conn!=null){
				conn.close();
			}
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}
	}
}
