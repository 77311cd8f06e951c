/*
 * Hands out SAX parsers from the JDK's built-in factory with namespace processing switched on, as
 * Android's parser has it. Each newSAXParser call turns namespaces on in the wrapped factory
 * before building, and feature reads and writes go straight to that factory.
 */
package com.melletro.sma;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Host side only: Android's SAX parser is namespace-aware, the JVM's default one is not, and
 * AndroidSVG reads nothing without namespaces.
 */
public class NamespaceAwareSAXParserFactory extends SAXParserFactory {
    /**
     * newDefaultInstance skips the factory lookup, so the wrapped factory is the JDK's own and
     * never this class.
     */
    private final SAXParserFactory mFactory = SAXParserFactory.newDefaultInstance();

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        // Only features are passed on: flags set through the base class's own setters, such as
        // setValidating, stay on this object and never reach the wrapped factory.
        mFactory.setNamespaceAware(true);
        return mFactory.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        mFactory.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return mFactory.getFeature(name);
    }
}
