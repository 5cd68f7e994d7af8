package edu.brown.cs.sequencer.server;

/**
 * Shared by the sequencer client and its server session.
 */
public interface ServerConstants {
	
	/**
	 * Thrown when a message from the server is not XML.
	 */
	class MalformedMessageException extends Exception {
		/**
		 * A fixed id keeps the serialized form of this exception stable.
		 */
		private static final long serialVersionUID = 1L;
		
		public MalformedMessageException(String msg) { super(msg); }
	}
}
