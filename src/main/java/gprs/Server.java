/*
 * Listens for TCP connections on the port given as the first argument. It hands each accepted
 * socket, together with one shared cached thread pool, to a newly started receiveThread. The
 * accept loop runs until an IOException, which is logged and ends main.
 */
package gprs;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Logger;

public class Server {
	private static Logger logger=Logger.getLogger(Server.class);
	public static void main(String[] args) {
		// args[0] must be present and numeric, or main throws before anything listens.
		int port=Integer.parseInt(args[0]);
		// 每个连接的超时线程睡眠25秒，需并行执行
		ThreadPoolExecutor executor=(ThreadPoolExecutor)Executors.newCachedThreadPool();
		try {
			ServerSocket server=new ServerSocket(port);
			logger.debug("listening on "+port);
			while(true){
				Socket socket=server.accept();
				new receiveThread(socket,executor).start();
			}
		} catch (IOException e) {
			logger.error(e.getMessage());
		}
	}
}
