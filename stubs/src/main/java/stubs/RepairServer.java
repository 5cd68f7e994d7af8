/*
 * Stand-in for the sequencer repair server, whose trained repair model can't be had here. It
 * speaks the server's wire format (a 4-byte big-endian byte count, then that many bytes of UTF-8
 * XML, both ways) and answers PING with PONG and REPAIR with up to three candidates that carry the
 * buggy line's own text: no repair is computed.
 */
package stubs;

import edu.brown.cs.ivy.xml.IvyXml;
import edu.brown.cs.ivy.xml.IvyXmlWriter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.w3c.dom.Element;

public class RepairServer {
	
	public static void main(String [] args) throws IOException
	{
		start(args.length > 0 ? Integer.parseInt(args[0]) : 13920);
	}
	
	/**
	 * Listens on localhost (port 0 takes a free one) and serves one client after another in a
	 * thread of its own until the returned socket is closed.
	 */
	public static ServerSocket start(int port) throws IOException
	{
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket client = server.accept()) {
					serve(client);
				}
				catch (IOException e) {
					/* the client or the server socket went away */
				}
			}
		}).start();
		return server;
	}
	
	private static void serve(Socket client) throws IOException
	{
		DataInputStream in = new DataInputStream(client.getInputStream());
		DataOutputStream out = new DataOutputStream(client.getOutputStream());
		while (true) {
			byte [] msg;
			try {
				msg = new byte[in.readInt()];
			}
			catch (EOFException e) {
				return;
			}
			in.readFully(msg);
			byte [] reply = answer(IvyXml.convertStringToXml(new String(msg, StandardCharsets.UTF_8)))
				.getBytes(StandardCharsets.UTF_8);
			out.writeInt(reply.length);
			out.write(reply);
			out.flush();
		}
	}
	
	private static String answer(Element req) throws IOException
	{
		if (IvyXml.isElement(req, "PING")) return "<PONG/>";
		
		String [] lines = IvyXml.getChild(req, "FILECTNT").getTextContent().split("\r?\n");
		int line = IvyXml.getAttrInteger(req, "BUGLINE");
		IvyXmlWriter xw = new IvyXmlWriter();
		xw.begin("RESULT");
		if (line < 1 || line > lines.length) {
			xw.begin("SEQRBADOUTPUT");
			xw.end("SEQRBADOUTPUT");
		} else {
			int count = Math.min(IvyXml.getAttrInteger(req, "BEAMSIZE"), 3);
			for (int i = 1; i <= count; ++i) {
				xw.begin("SEQROUTPUT");
				xw.field("SCORE", String.valueOf(i / (float) (count + 1)));
				xw.field("TYPE", "LINE");
				xw.field("DESCRIPTION", "Candidate " + i + " of the stand-in");
				xw.field("LINENO", String.valueOf(line));
				xw.cdataElement("EDIT", lines[line - 1]);
				xw.end("SEQROUTPUT");
			}
		}
		xw.end("RESULT");
		String reply = xw.toString();
		xw.close();
		
		String outdir = IvyXml.getAttrString(req, "OUTDIR");
		if (!"NULL".equals(outdir)) {
			File dir = new File(outdir);
			dir.mkdirs();
			Files.writeString(new File(dir, IvyXml.getAttrString(req, "FILENAME") + ".xml").toPath(), reply);
		}
		return reply;
	}
}
