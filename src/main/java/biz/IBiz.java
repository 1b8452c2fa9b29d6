/*
 * Declares the business entry point that stores a list of received texts and reports success.
 */
package biz;

import java.util.ArrayList;

public interface IBiz {
	boolean insert(ArrayList<String> list);
}
