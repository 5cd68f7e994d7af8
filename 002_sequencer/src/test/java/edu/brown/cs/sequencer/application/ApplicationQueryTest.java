package edu.brown.cs.sequencer.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.brown.cs.sequencer.repair.RepairResult;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.RepairServer;

public class ApplicationQueryTest {
	
	private static ServerSocket server;
	private static ApplicationQuery query;
	private static File buggy_file;
	
	@BeforeClass
	public static void startServer() throws Exception
	{
		// Port 0 makes the stub take a free port, read back below for the client.
		server = RepairServer.start(0);
		query = new ApplicationQuery("localhost", server.getLocalPort(), 5000);
		buggy_file = File.createTempFile("Foo", ".java");
		buggy_file.deleteOnExit();
		Files.writeString(buggy_file.toPath(), "class Foo {\n  int x = 1\n  boolean b = 1 < 2 && true;\n}\n");
	}
	
	@AfterClass
	public static void stopServer() throws Exception
	{
		server.close();
	}
	
	@Test
	public void queryReturnsCandidatesBestFirst()
	{
		List<RepairResult> rslts = query.execute("model", buggy_file, 3, 5, null);
		// The stub returns at most three candidates scored 0.25, 0.5 and 0.75, so falling scores
		// show results come back best first.
		assertEquals(3, rslts.size());
		for (int i = 0; i < rslts.size(); ++i) {
			assertEquals(3, rslts.get(i).getLineNumber());
			assertEquals("  boolean b = 1 < 2 && true;", rslts.get(i).getTextEditXML().getTextContent());
			if (i > 0) assertTrue(rslts.get(i - 1).getScore() > rslts.get(i).getScore());
		}
		String shown = query.getResultString(rslts);
		assertTrue(shown, shown.startsWith("*****************\nScore: " + rslts.get(0).getScore()));
		assertTrue(shown, shown.contains("Line No.: 3\n<EDIT><![CDATA[  boolean b = 1 < 2 && true;]]></EDIT>\n"));
	}
	
	@Test
	public void pingTellsWhetherTheServerAnswers() throws Exception
	{
		assertTrue(query.ping());
		// Binding then closing a socket yields a port nothing listens on, so ping must return
		// false there instead of throwing.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		assertFalse(new ApplicationQuery("localhost", closed.getLocalPort(), 5000).ping());
	}
	
	@Test
	public void badQueriesGiveNull()
	{
		assertNull(query.execute("model", buggy_file, 9, 5, null));
		assertNull(query.execute(null, buggy_file, 3, 5, null));
		assertNull(query.execute("model", new File(buggy_file.getPath() + ".missing"), 3, 5, null));
		assertNull(query.execute("model", buggy_file, -1, 5, null));
		assertNull(query.execute("model", buggy_file, 3, -1, null));
	}
}
