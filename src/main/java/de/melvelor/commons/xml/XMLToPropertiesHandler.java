/*
 * Turns SAX events into text lines. Each element starts a line indented two spaces per open
 * ancestor, followed by its text content. recursionDepth counts open elements: startElement raises
 * it and endElement lowers it. It sets both the indentation and whether a line break comes first.
 * Writer errors are rethrown as SAXException so the parser stops. The writer is flushed after each
 * element but never closed.
 */
package de.melvelor.commons.xml;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that writes each element as an indented line of the form
 * <code>name[attr="value" ...]: text</code> to the given writer.
 */
public class XMLToPropertiesHandler
extends DefaultHandler
{
    private final Writer writer;
    /**
     * Number of open elements; 0 before the root starts and again after it ends.
     */
    private int recursionDepth = 0;

    public XMLToPropertiesHandler(final Writer writer)
    {
        this.writer = writer;
    }

    @Override
    public void endDocument() throws SAXException
    {
        try
        {
            newline();
        }
        catch (IOException e)
        {
            throw new SAXException(e);
        }
    }

    @Override
    public void startDocument() throws SAXException
    {
        try
        {
            // Writes a leading CRLF, so the root element's line is the second line of the output.
            newline();
        }
        catch (IOException e)
        {
            throw new SAXException(e);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        // Only ch[start] to ch[start+length-1] belong to this event, so just that range is copied
        // out. Whitespace between tags is written as it is, line breaks included, and text after a
        // child's end tag lands on that child's line.
        final char[] copiedChars = new char[length];
        System.arraycopy(ch, start, copiedChars, 0, length);
        try
        {
            this.writer.write(copiedChars);
        }
        catch (IOException e)
        {
            throw new SAXException(e);
        }
    }

    /**
     * Decreases the indentation depth and flushes the writer.
     */
    @Override
    public void endElement(final String uri, final String localName, final String qName) throws SAXException
    {
        // Lowering the depth before the next startElement brings a following sibling back to the
        // same indentation.
        this.recursionDepth--;
        try
        {
            this.writer.flush();
        }
        catch (IOException e)
        {
            throw new SAXException(e);
        }
    }

    /**
     * Starts a new indented line with the element name and its attributes in brackets.
     */
    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException
    {
        try
        {
            // The root gets no line break here because startDocument already wrote one.
            if (recursionDepth > 0)
            {
                newline();
            }
            // Indentation uses the depth before the increment: the root gets 0 spaces, its
            // children 2 and grandchildren 4.
            whitespace();
            recursionDepth++;
            // With a parser that does not process namespaces, SAX may report an empty local name
            // here and in the attribute names below.
            this.writer.write(localName);
            if (attributes.getLength() > 0)
            {
                this.writer.write("[");
                for (int i = 0; i < attributes.getLength(); i++)
                {
                    if (i > 0)
                    {
                        this.writer.write(' ');
                    }
                    this.writer.write(attributes.getLocalName(i));
                    this.writer.write('=');
                    this.writer.write('"');
                    this.writer.write(attributes.getValue(i));
                    this.writer.write('"');
                }
                this.writer.write("]");
            }
            // The separator is written even when no text follows, so an empty element's line ends
            // with ": ".
            this.writer.write(": ");
        }
        catch (IOException e)
        {
            throw new SAXException(e);
        }
    }

    private void newline() throws IOException
    {
        this.writer.write("\r\n");
    }

    private void whitespace() throws IOException
    {
        for (int i = 0; i < 2 * recursionDepth; i++)
        {
            this.writer.append(' ');
        }
    }

}
