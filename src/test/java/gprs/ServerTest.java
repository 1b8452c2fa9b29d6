/*
 * Starts Server.main on a free port in a background thread, then speaks to it over a socket. It
 * checks the answer to each frame and the rows stored.
 */
package gprs;

import static org.junit.Assert.assertEquals;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import util.TestSchema;

public class ServerTest {
	int port;
	@Test
	public void answersStationsFrames() throws Exception{
		TestSchema.reset();
		// Binding port 0 lets the system choose a free port, which is released so the server can
		// bind it.
		ServerSocket free=new ServerSocket(0);
		port=free.getLocalPort();
		free.close();
		Thread server=new Thread(() -> Server.main(new String[]{String.valueOf(port)}));
		// Daemon, so the server's endless accept loop does not keep the JVM alive after the test.
		server.setDaemon(true);
		server.start();
		// The answers to both frames are joined: CONTINUE for the first of two frames, SUCCESS for
		// the last.
		assertEquals("CONTINUESUCCESS",send("东湖站*2026-12-10 10:00*A01*1*2*3*4*5*6#","x*2026-12-10 10:05*A01*1*2*3*4*5*6#"));
		assertEquals(2,TestSchema.count());
		assertEquals("DEFEAT",send("西湖站*2026-12-10 10:00*A01*1*2*3*4*5*6#"));
	}
	// Sends each frame after the answer to the one before, and gives the answers.
	private String send(String... frames) throws Exception{
		Socket socket=null;
		// Retries every 100 ms while the server thread starts; the attempt with i equal to 50, the
		// 51st, rethrows its ConnectException.
		for(int i=0;socket==null;i++){
			try {
				socket=new Socket("127.0.0.1",port);
			} catch (ConnectException e) {
				if(i==50){
					throw e;
				}
				Thread.sleep(100);
			}
		}
		String answers="";
		byte[] buffer=new byte[16];
		for(int i=0;i<frames.length;i++){
			// The header carries the 1-based frame number and the total, two digits each. The
			// second of two frames therefore goes out as HEADER0000202 followed by the frame.
			socket.getOutputStream().write(String.format("HEADER000%02d%02d%s",i+1,frames.length,frames[i]).getBytes("UTF-8"));
			// Takes each answer from a single read of at most 16 bytes, enough for CONTINUE,
			// SUCCESS or DEFEAT.
			answers+=new String(buffer,0,socket.getInputStream().read(buffer));
		}
		socket.close();
		return answers;
	}
}
