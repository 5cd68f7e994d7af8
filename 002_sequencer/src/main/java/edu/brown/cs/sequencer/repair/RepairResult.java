/*
 * Holds one candidate repair from a server reply: the edit XML, score, type, description and line,
 * ordered by descending score.
 */
package edu.brown.cs.sequencer.repair;

import org.w3c.dom.Element;

public class RepairResult implements Comparable<RepairResult>
{
	private Element text_edit_xml;
	private float score;
	private String type;
	private String desc;
	private int ln;
	
	public RepairResult(Element texml, float s, String t, String d, int l) 
	{ 
		text_edit_xml = texml;
		score = s;
		type = t; 
		desc = d;
		ln = l; 
	}
	
	public Element getTextEditXML() { return text_edit_xml; }
	public float getScore() { return score; }
	public String getType() { return type; }
	public String getDescription() { return desc; }
	public int getLineNumber() { return ln; }
	
	
	// higher scores sort first
	@Override
	public int compareTo(RepairResult otherresult)
	{
		// Arguments are swapped to reverse the order: this 0.3 against other 0.8 gives 1, so this
		// sorts after.
		return Float.compare(otherresult.getScore(), score);
	}
}
