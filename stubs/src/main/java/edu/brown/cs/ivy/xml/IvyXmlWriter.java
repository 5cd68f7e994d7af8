/*
 * Replacement for the ivy library's IvyXmlWriter, which can't be had here: only the members that
 * the sequencer calls, building a DOM tree that toString writes out.
 */
package edu.brown.cs.ivy.xml;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IvyXmlWriter {
	
	private Document xml_document;
	private Node current_node;
	
	public IvyXmlWriter()
	{
		try {
			xml_document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		current_node = xml_document;
	}
	
	/**
	 * Opens an element inside the one open now.
	 */
	public void begin(String name)
	{
		current_node = current_node.appendChild(xml_document.createElement(name));
	}
	
	/**
	 * An attribute of the element begun last; its value is escaped when written.
	 */
	public void field(String name, String value)
	{
		((Element) current_node).setAttribute(name, value);
	}
	
	/**
	 * A child element holding the text as CDATA; a "]]>" in it is split over two sections.
	 */
	public void cdataElement(String name, String text)
	{
		begin(name);
		current_node.appendChild(xml_document.createCDATASection(text));
		end(name);
	}
	
	public void end(String name)
	{
		current_node = current_node.getParentNode();
	}
	
	@Override
	public String toString()
	{
		return IvyXml.convertXmlToString(xml_document.getDocumentElement());
	}
	
	public void close() { }
}
