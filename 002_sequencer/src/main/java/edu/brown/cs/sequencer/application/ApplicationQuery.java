/*
 * Sends one repair request to a sequencer server over a ServerSession and turns its XML reply into
 * RepairResult objects sorted best score first. main parses command-line flags, builds an instance
 * around the host, port and timeout, calls execute and prints the formatted results. The execute
 * overloads narrow down to the six-argument version, which validates every argument before
 * queryServer builds and sends the COMMAND message. ping is a separate liveness check using the
 * same connection settings.
 */
package edu.brown.cs.sequencer.application;

import edu.brown.cs.ivy.file.IvyFile;
import edu.brown.cs.ivy.xml.IvyXml;
import edu.brown.cs.ivy.xml.IvyXmlWriter;
import edu.brown.cs.sequencer.repair.RepairResult;
import edu.brown.cs.sequencer.server.ServerConnectionInformation;
import edu.brown.cs.sequencer.server.ServerConstants;
import edu.brown.cs.sequencer.server.ServerSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class ApplicationQuery implements ServerConstants {
	
	// key fields
	private ServerConnectionInformation connection_info;	
	
	// Query args
	private String model_name;
	private File buggy_file;
	private int buggy_line;
	private int beam_size;
	private File output_dir;
	
		
	/****
	 * Main function
	 * <p>
	 * Query Options
	 * -p <port number> :: sequencer server port number
	 * -h <ip address>  :: sequencer server IP (can also use -n)
	 * -t <timeout>     :: timeout
	 * ****
	 * -m <model file>  :: model name
	 * -f <buggy file>  :: name of file that has the error
	 * -l <buggy line>  :: line with error within file 
	 * -s <beam size>   :: beam size
	 * -o <out dir>     :: directory to store the results
	 */
	
	public static void main(String [] args)
	{
		// Defaults apply when the matching flag is absent; -1 and null mark required values left
		// unset, which execute rejects, so main then prints nothing.
		String hostname = "localhost";
		int port = 13920;
		int timeout = 0;
		String model_name = null;
		File buggy_file = null;
		int buggy_line = -1;
		int beam_size = -1;
		File output_dir = null;
		
		// Flags are matched by prefix, so "-port 99" is read as -p; each flag consumes the next
		// argument. A flag given last with no value, a bare non-flag word or a non-numeric number
		// ends the process through badArgs.
		for (int i = 0; i < args.length; ++i) {
			if (args[i].startsWith("-")) {
				if (args[i].startsWith("-p") && i + 1 < args.length) { 			// port number
					try {
						port = Integer.parseInt(args[++i]);
					} catch (NumberFormatException e) {
						badArgs();
					}
				} else if (args[i].startsWith("-n") && i + 1 < args.length) {	// host name
					hostname = args[++i];
				} else if (args[i].startsWith("-h") && i + 1 < args.length) {	// host name
					hostname = args[++i];
				} else if (args[i].startsWith("-t") && i + 1 < args.length) {	// timeout
					try {
						timeout = Integer.parseInt(args[++i]);
					} catch (NumberFormatException e) {
						badArgs();
					}
				} else if (args[i].startsWith("-m") && i + 1 < args.length) {	// model name
					model_name = args[++i];
				} else if (args[i].startsWith("-f") && i + 1 < args.length) {	// file name with the error
					buggy_file = new File(args[++i]);
				} else if (args[i].startsWith("-l") && i + 1 < args.length) {	// line number within file
					try {
						buggy_line = Integer.parseInt(args[++i]);
					} catch (NumberFormatException e) {
						badArgs();
					}
				} else if (args[i].startsWith("-s") && i + 1 < args.length) {	// beam size to use during the search
					try {
						beam_size = Integer.parseInt(args[++i]);
					} catch (NumberFormatException e) {
						badArgs();
					}
				} else if (args[i].startsWith("-o") && i + 1 < args.length) {	// output directory for results
					output_dir = new File(args[++i]);
				} else {
					badArgs();
				}
			} else {
				badArgs();
			}
		}
		
		ApplicationQuery aq = new ApplicationQuery(hostname, port, timeout);
		List<RepairResult> rslts = aq.execute(model_name, buggy_file, buggy_line, beam_size, output_dir);
		// A null list means validation, file reading or the server failed; an empty list still
		// prints a blank line.
		if(rslts != null)
		{
			System.out.println(aq.getResultString(rslts));			
		}
	}
	
	/**
	 * Prints a short usage line and exits with status 1, so parsing stops at the first bad
	 * argument.
	 */
	private static void badArgs()
	{
		System.err.println("SEQUENCER: query ...");
		System.exit(1);
	}
	
	
	/*****
	 * Application Query Constructors
	 * *****/
	
	public ApplicationQuery()
	{
		// Same host and port as main's defaults, with timeout 0.
		connection_info = new ServerConnectionInformation("localhost", 13920, 0);
	}
	
	public ApplicationQuery(String hostname, int port, int timeout)
	{
		connection_info = new ServerConnectionInformation(hostname, port, timeout);
	}
	
	
	/*****
	 * Ping Server 
	 *****/
	
	public boolean ping()
	{
		// The request is an empty PING element; the reply counts only if its root element is PONG.
		IvyXmlWriter xw = new IvyXmlWriter();
		xw.begin("PING");
		xw.end("PING");
		String msg = xw.toString();
		xw.close();
		
		boolean pong = false;
		
		// Connection and message errors are swallowed, leaving pong false, so callers cannot tell
		// an unreachable server from a wrong reply.
		try (ServerSession sess = new ServerSession(connection_info)) {
			Element resp = sess.sendRequest(msg);
			if (IvyXml.isElement(resp, "PONG")) {
				pong = true;
			}
		} catch (IOException | MalformedMessageException e) {
			/* do nothing */
		}
		
		return pong;
	}

	
	/*****
	 * Application Query
	 * @return List<RepairResult>, pot. null if there were errors
	 * *****/
	
	public List<RepairResult> execute(String model_name, File buggy_file, int buggy_line, int beam_size, File output_dir)
	{
		if(buggy_file == null)
		{
			System.err.println("SEQUENCER: Invalid buggy file.");
			return null;
		}
		
		// Only the bare file name is sent, not the path; the content travels separately.
		String fname = buggy_file.getName();
		String fctnt = null;
		try {
			// If reading fails the error is printed and fctnt stays null, so the next call rejects
			// it as invalid content and returns null.
			fctnt = IvyFile.loadFile(buggy_file);
		}
		catch (IOException e) {
			System.err.println(e);
		}
		
		return execute(model_name, fname, fctnt, buggy_line, beam_size, output_dir);		
	}
	
	public List<RepairResult> execute(String fname, String fctnt, int buggy_line)
	{
		// Convenience form: model "model", beam size 50 and no output directory.
		return execute("model", fname, fctnt, buggy_line, 50, null);
	}
	
	public List<RepairResult> execute(String model_name, String fname, String fctnt, int buggy_line, int beam_size, File output_dir)
	{
		if(model_name == null || model_name.equals(""))
		{
			System.err.println("SEQUENCER: Invalid model name.");
			return null;
		}
		if(fname == null || fname.equals(""))
		{
			System.err.println("SEQUENCER: Invalid file name.");
			return null;
		}
		if(fctnt == null || fctnt.length() == 0)
		{
			System.err.println("SEQUENCER: Invalid buggy file content.");
			return null;
		}
		if(buggy_line < 0)
		{
			System.err.println("SEQUENCER: Invalid buggy line number.");
			return null;
		}
		if(beam_size < 0)
		{
			System.err.println("SEQUENCER: Invalid beam size.");
			return null;
		}
		
		List<RepairResult> results = queryServer(model_name, fname, fctnt, buggy_line, beam_size, output_dir);
		
		if(results == null)
		{
			System.err.println("ERROR getting results");
			return null;
		}
		
		
		return results;
	}
	
	private List<RepairResult> queryServer(String model_name, String fname, String fctnt, int buggy_line, int beam_size, File output_dir)
	{
		IvyXmlWriter xw = new IvyXmlWriter();
		// One COMMAND element: its attributes carry the request fields and its FILECTNT child
		// holds the source text.
		xw.begin("COMMAND");
		xw.field("CMD","REPAIR");
		if (model_name == null) {
			xw.field("MODEL","model");
		} else {
			xw.field("MODEL",model_name);
		}
		xw.field("FILENAME",fname);
		xw.field("BUGLINE",String.valueOf(buggy_line));
		xw.field("BEAMSIZE",String.valueOf(beam_size));
		if (output_dir != null) {
			xw.field("OUTDIR",output_dir.getPath());
		} else {
			// With no output directory the literal text NULL is sent rather than leaving the
			// attribute out.
			xw.field("OUTDIR","NULL");
		}
		xw.cdataElement("FILECTNT", fctnt);
		xw.end("COMMAND");
		String msg = xw.toString();
		xw.close();
		
		
		// A new session is opened per query and closed by try-with-resources, including when a
		// return happens inside.
		try (ServerSession sess = new ServerSession(connection_info)) {
			Element resp = sess.sendRequest(msg);
			
			// any bad output from the server means no results
			for (Element relt : IvyXml.children(resp,"SEQRBADOUTPUT")) {
				// Any SEQRBADOUTPUT child, even alongside good outputs, discards the whole reply;
				// the loop returns on its first pass.
				return null;
			}
			
			List<RepairResult> results = new ArrayList<RepairResult>();
			
			// Each SEQROUTPUT becomes one result; a missing SCORE reads as 0, and the EDIT child
			// is kept as XML for later printing.
			for (Element relt : IvyXml.children(resp,"SEQROUTPUT")) {
				RepairResult r = new RepairResult( 	IvyXml.getChild(relt, "EDIT"), 
													IvyXml.getAttrFloat(relt, "SCORE", 0), 
													IvyXml.getAttrString(relt, "TYPE"), 
													IvyXml.getAttrString(relt, "DESCRIPTION"), 
													IvyXml.getAttrInteger(relt, "LINENO") );
				results.add(r);
			}
			
			// Sorting uses RepairResult.compareTo, so higher scores come first: scores 0.2 and 0.9
			// come out as 0.9, then 0.2.
			Collections.sort(results);
			
			return results;
		}
		catch (IOException | MalformedMessageException e) {
			// Network or message errors are printed and yield null, which execute reports as an
			// error.
			System.err.println(e);
			return null;
		}
	}
	
	protected String getResultString(List<RepairResult> results)
	{
		// One block per result, opened by a star line, then score, type, description, line number
		// and the edit XML; an empty list yields an empty string.
		StringBuilder sb = new StringBuilder();
		for (RepairResult result : results) {
			sb.append("*****************\n");
			sb.append("Score: " + result.getScore());
			sb.append("\n");
			sb.append("Type: " + result.getType());
			sb.append("\n");
			sb.append("Description: " + result.getDescription());
			sb.append("\n");
			sb.append("Line No.: " + result.getLineNumber());
			sb.append("\n");
			sb.append( IvyXml.convertXmlToString(result.getTextEditXML()));
			sb.append("\n");
		}
		
		return sb.toString();
	}
	
}
