/*
 * Declares the data-access operation that writes a list of texts into skate tables and returns
 * success.
 */
package dao;

import java.util.ArrayList;

public interface IDao {
	boolean insertSkate(ArrayList<String> texts);
}
