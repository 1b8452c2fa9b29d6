/*
 * Test helper that rebuilds the test tables from schema.sql and counts rows in skate_001, using
 * DBUtils connections.
 */
package util;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class TestSchema {
	// Drops the tables the tests use and makes the shipped station's again from schema.sql.
	public static void reset() throws Exception{
		Connection conn=DBUtils.getConnection();
		Statement st=conn.createStatement();
		// Includes skate_西湖站, which a BizTest case creates, so every test starts without it.
		st.execute("drop table if exists check_list_station,skate_001,skate_西湖站");
		// Reads the script relative to the working directory and splits it at every ';'. Blank
		// pieces, such as the text after the last ';', are skipped.
		for(String sql:new String(Files.readAllBytes(Paths.get("src/main/resources/schema.sql")),"UTF-8").split(";")){
			if(!sql.trim().isEmpty()){
				st.execute(sql);
			}
		}
		conn.close();
	}
	public static int count() throws Exception{
		Connection conn=DBUtils.getConnection();
		ResultSet rs=conn.createStatement().executeQuery("select count(*) from skate_001");
		// count(*) always returns exactly one row, so next() needs no check.
		rs.next();
		int count=rs.getInt(1);
		conn.close();
		return count;
	}
}
