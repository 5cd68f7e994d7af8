package edu.brown.cs.sequencer.server;

import edu.brown.cs.ivy.xml.IvyXml;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * One TCP connection to the sequencer server. Each message, both ways, is a 4-byte big-endian byte
 * count followed by that many bytes of UTF-8 XML; a session may carry several requests.
 */
public class ServerSession implements ServerConstants, Closeable {
	
	private Socket server_socket;
	private DataInputStream server_input;
	private DataOutputStream server_output;
	
	public ServerSession(ServerConnectionInformation info) throws IOException
	{
		server_socket = new Socket();
		// The connect wait and the read wait both come from the timeout, and in both of them 0
		// means no limit.
		server_socket.connect(new InetSocketAddress(info.getHostname(), info.getPort()), info.getTimeout());
		// A read that waits longer throws SocketTimeoutException. The socket stays open.
		server_socket.setSoTimeout(info.getTimeout());
		server_input = new DataInputStream(server_socket.getInputStream());
		server_output = new DataOutputStream(server_socket.getOutputStream());
	}
	
	/**
	 * Sends one request and returns the root element of the reply.
	 */
	public Element sendRequest(String xml) throws IOException, MalformedMessageException
	{
		byte [] msg = xml.getBytes(StandardCharsets.UTF_8);
		// The count is in bytes, not chars, so "é" counts 2.
		server_output.writeInt(msg.length);
		server_output.write(msg);
		server_output.flush();
		
		// Blocks for all 4 bytes of the count. If the stream ends first, this throws EOFException.
		// A negative count throws NegativeArraySizeException.
		byte [] reply = new byte[server_input.readInt()];
		server_input.readFully(reply);
		Element resp = IvyXml.convertStringToXml(new String(reply, StandardCharsets.UTF_8));
		if (resp == null) {
			throw new MalformedMessageException("SEQUENCER: reply is not XML");
		}
		return resp;
	}
	
	public void close() throws IOException
	{
		server_socket.close();
	}
}
