/*
 * Hands the list of received texts straight to the data layer's skate insert and returns whether
 * it succeeded.
 */
package biz;

import java.util.ArrayList;

import dao.Dao;
import dao.IDao;

public class Biz implements IBiz{
	IDao dao=new Dao();
	@Override
	public boolean insert(ArrayList<String> list) {
		return dao.insertSkate(list);
	}
}
