package gprs;

import biz.Biz;
import biz.IBiz;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Logger;

public class receiveThread extends Thread {
	Socket client;
	OutputStream os;
	Thread t=this;
	private static Logger logger=Logger.getLogger(receiveThread.class);
	ThreadPoolExecutor executor;
	public receiveThread(Socket socket,ThreadPoolExecutor executor){
		this.client=socket;
		this.executor=executor;
	}
	IBiz biz=new Biz();
	int frameId=0;
	int length=0;
	public void run() {
		try {
			InputStream is=client.getInputStream();
			this.os=client.getOutputStream();
			byte[] buffer=new byte[1024];
			int len=-1;
			logger.debug("start reading...");
			ArrayList<String> list=new ArrayList<>();
			String text;
			// 超时后关闭连接并中断接收线程
			executor.execute(new Runnable() {
				public void run() {
					try {
						Thread.sleep(25000);
						if(client!=null){
							client.close();
							client=null;
						}
						t.interrupt();
					} catch (InterruptedException e) {
						logger.error(e.getMessage());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
			while((len=is.read(buffer))!=-1){
				text=new String(buffer,0,len);
				logger.debug(text);
				// Text without "*" ends the connection with no reply and no insert.
				if(!text.contains("*")){return;}
					// Characters 9–10 hold the frame number, 11–12 the frame count, and the
					// payload starts at 13, e.g. frame "02" of "03".
					frameId=Integer.parseInt(text.substring(9,11));
					length=Integer.parseInt(text.substring(11,13));
					text=text.substring(13);
					// The frame whose number equals the count is the last one.
					if(text.endsWith("#")&&length==frameId){
						text=text.substring(0,text.length()-1);
						list.add(text);
						break;
					}else if(text.endsWith("#")&&list.size()+1==frameId){
						text=text.substring(0,text.length()-1);
						os.write("CONTINUE".getBytes());
						os.flush();
						list.add(text);
					}
			}
			logger.debug(new Date(System.currentTimeMillis()));
			insert(list);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}
	private void insert (ArrayList<String> list) throws IOException{
		if(biz.insert(list)){
			os.write("SUCCESS".getBytes());
			os.flush();
			logger.debug("read finish..."+new Date(System.currentTimeMillis()));
		}else{
			os.write("DEFEAT".getBytes());
			os.flush();
		}
		try {
			// Waits 10 s before closing so the client can read the reply.
			Thread.sleep(10000);
			if(client!=null){
				client.close();
				client=null;
			}
			t.interrupt();
		} catch (InterruptedException e) {
			logger.error(e.getMessage());
		}
	}
}
