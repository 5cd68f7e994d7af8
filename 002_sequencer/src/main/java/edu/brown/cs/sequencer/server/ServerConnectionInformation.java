package edu.brown.cs.sequencer.server;

/**
 * Where the sequencer server listens, and how long a session waits on it (milliseconds, 0 for no
 * limit).
 */
public class ServerConnectionInformation
{
	private String hostname;
	private int port;
	private int timeout;
	
	/**
	 * Values are kept as given. A port outside 0 to 65535 or a null hostname fails only when a
	 * session connects.
	 */
	public ServerConnectionInformation(String h, int p, int t)
	{
		hostname = h;
		port = p;
		timeout = t;
	}
	
	public String getHostname() { return hostname; }
	public int getPort() { return port; }
	public int getTimeout() { return timeout; }
}
