package dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

import util.DBUtils;

public class Dao implements IDao{
	Logger logger=Logger.getLogger(Dao.class);
	@Override
	public boolean insertSkate(ArrayList<String> texts) {
		Connection conn=DBUtils.getConnection();
		PreparedStatement ps=null;
		ResultSet rs=null;
		StringTokenizer stData=null,st1=null,st2=null;	
		String data=null,dat=null;
		int count=1;
		// The first text's prefix up to and including 站 is matched as a suffix of the station
		// name, and only the first row's code is used.
		String sql_station="select code from check_list_station where name like?";
		String station=texts.get(0).substring(0,texts.get(0).indexOf("站")+1);
		StringBuilder sql_insert=null;
		boolean isDuplicate=false;
		String sql=null;
		String time="",IDstr="";
//		找到站点
		try {
			ps=conn.prepareStatement(sql_station);
			// Auto-commit is off so every record in the batch commits together or is rolled back
			// together.
			conn.setAutoCommit(false);
			ps.setString(1, "%"+station);
			rs=ps.executeQuery();
			if(rs.next()){		
				station=rs.getString(1);
				logger.debug(station);
			}else{
				throw new SQLException("no station "+station);
			}
			ps.close();
//			生成sql语句
			sql_insert=new StringBuilder();
			// Each station has its own skate_ table, named by the looked-up code.
			sql_insert.append("insert into skate_").append(station).append(" values(?,?,?,?,?,?,?,?)");
			logger.debug(sql_insert);
//			逐条解析数据，跳过已存在的记录后插入
			for(int i=0;i<texts.size();i++){
				// Records are separated by ";" and fields by "*".
				stData=new StringTokenizer(texts.get(i),";");
				while(stData.hasMoreTokens()){
					data=stData.nextToken();
					st1=new StringTokenizer(data,"*");
					st2=new StringTokenizer(data,"*");
					 count=1;
					 time="";
					 IDstr="";
					 isDuplicate=false;
					// Field 1 is skipped, field 2 is the time and field 3 is the ID; a record with
					// fewer than three fields is never counted as a duplicate.
					while(st1.hasMoreTokens()){
						if(count==1){
							st1.nextToken();
						}
						if(count==2){
							time=st1.nextToken();
						}
						if(count!=3){
							count++;
							continue;
						}
						IDstr=st1.nextToken();
						sql="select time from skate_"+station+" where ID=? and time=?";
						ps=conn.prepareStatement(sql);
						ps.setString(1, IDstr);
						ps.setString(2, time);
						rs=ps.executeQuery();
					if(rs.next()){
							isDuplicate=true;
						}
					break;
					}
					if(!isDuplicate){
						count=1;
					ps.close();
					ps=conn.prepareStatement(sql_insert.toString());
					// Parameter n takes field n+1, so for "x*t*id*..." parameter 1 gets t and
					// parameter 2 gets id.
					while(st2.hasMoreTokens()){
						if(count==1){
							st2.nextToken();
						}
						dat=st2.nextToken();
						if(dat.isEmpty()){
							dat=" ";
						}
								System.out.println(count+":"+dat);
								ps.setString(count, dat);
								count++;
						
					}
					}
				ps.execute();
				ps.close();
				}
			}
			// Commits only after every record has been handled.
			conn.commit();
			return true;
		} catch (SQLException e1) {
			e1.printStackTrace();
			try {
				conn.rollback();
			} catch (SQLException e) {
				logger.error(e.getMessage());
				return true;
			}
		}finally{
			DBUtils.closeAll(conn, ps, rs);
		}
		return false;
	
}
}
