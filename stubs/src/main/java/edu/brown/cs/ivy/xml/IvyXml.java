/*
 * Replacement for the ivy library's IvyXml, which can't be had here: only the members that the
 * sequencer and the stand-in repair server call, on the JDK's DOM and transform classes.
 */
package edu.brown.cs.ivy.xml;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class IvyXml {
	
	public static boolean isElement(Element e, String name)
	{
		return e != null && e.getNodeName().equals(name);
	}
	
	/**
	 * The direct child elements with that name, in document order.
	 */
	public static List<Element> children(Element e, String name)
	{
		List<Element> rslt = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && isElement((Element) n, name)) {
				rslt.add((Element) n);
			}
		}
		return rslt;
	}
	
	/**
	 * The first direct child element with that name, or null.
	 */
	public static Element getChild(Element e, String name)
	{
		List<Element> rslt = children(e, name);
		return rslt.isEmpty() ? null : rslt.get(0);
	}
	
	/**
	 * The attribute's value, or null when it is absent.
	 */
	public static String getAttrString(Element e, String name)
	{
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}
	
	public static float getAttrFloat(Element e, String name, float dflt)
	{
		String v = getAttrString(e, name);
		return v == null ? dflt : Float.parseFloat(v);
	}
	
	/**
	 * The attribute as an int, or -1 when it is absent.
	 */
	public static int getAttrInteger(Element e, String name)
	{
		String v = getAttrString(e, name);
		return v == null ? -1 : Integer.parseInt(v);
	}
	
	/**
	 * The element written back as XML text, without a declaration; null for null.
	 */
	public static String convertXmlToString(Element e)
	{
		if (e == null) return null;
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter sw = new StringWriter();
			t.transform(new DOMSource(e), new StreamResult(sw));
			return sw.toString();
		}
		catch (TransformerException ex) {
			throw new IllegalStateException(ex);
		}
	}
	
	/**
	 * The root element of the XML text, or null when the text is not XML.
	 */
	public static Element convertStringToXml(String text)
	{
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(text))).getDocumentElement();
		}
		catch (Exception e) {
			return null;
		}
	}
}
