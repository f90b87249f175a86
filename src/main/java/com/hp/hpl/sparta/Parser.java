/*
 * Static overloads that parse text from a Reader, InputStream, String, char array or byte array.
 * Reader and char-array input goes to ReaderParser, while InputStream and byte-array input goes to
 * StreamParser. String input is turned into a char array and routed through the char-array
 * overloads. The Document-returning forms pass a fresh DocumentHolder as the handler and read its
 * document field once the parser constructor returns, so all parsing happens inside that
 * constructor. The void forms pass the caller's ParseHandler instead.
 */
package com.hp.hpl.sparta;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import unnamed.DocumentHolder;
import unnamed.ReaderParser;
import unnamed.StreamParser;

/**
 * Parsing entry points that either build a Document or feed a ParseHandler.
 */
public class Parser {

  public static Document parse (String systemId, Reader reader)
      throws ParseException, IOException {
    // The holder serves as the handler. Once the constructor below returns, its document field
    // holds the result.
    DocumentHolder documentHolder = new DocumentHolder();
    new ReaderParser(systemId, reader, null, null, documentHolder);
    return documentHolder.document;
  }

  /**
   * Same as the two-argument form but with a caller-supplied log; passing null here behaves like
   * the two-argument form, which passes null itself.
   */
  public static Document parse (String systemId, Reader reader, ParseLog log)
      throws ParseException, IOException {
    DocumentHolder documentHolder = new DocumentHolder();
    new ReaderParser(systemId, reader, log, null, documentHolder);
    return documentHolder.document;
  }

  public static Document parse (char [] chars)
      throws ParseException, IOException {
    DocumentHolder documentHolder = new DocumentHolder();
    // Char arrays have no source location, so they get the fixed system id
    // "file:anonymous-string".
    new ReaderParser("file:anonymous-string", chars, documentHolder);
    return documentHolder.document;
  }

  public static Document parse (byte [] bytes)
      throws ParseException, IOException {
    DocumentHolder documentHolder = new DocumentHolder();
    // Bytes are wrapped in a ByteArrayInputStream so they take the same StreamParser path as
    // InputStream input, with the fixed anonymous system id and no log or encoding.
    new StreamParser(
      "file:anonymous-string", 
      new ByteArrayInputStream(bytes),
      null, 
      null, 
      documentHolder
    );
    return documentHolder.document;
  }

  /**
   * The streamEncoding string is handed to ReaderParser unchanged; the shorter Reader forms pass
   * null for it.
   */
  public static Document parse (String systemId, Reader reader, ParseLog log, String streamEncoding)
      throws ParseException, IOException {
    DocumentHolder documentHolder = new DocumentHolder();
    new ReaderParser(systemId, reader, log, streamEncoding, documentHolder);
    return documentHolder.document;
  }

  public static Document parse (String systemId, InputStream stream, ParseLog log)
      throws ParseException, IOException {
    DocumentHolder documentHolder = new DocumentHolder();
    new StreamParser(systemId, stream, log, null, documentHolder);
    return documentHolder.document;
  }

  public static Document parse (String systemId, InputStream stream)
      throws ParseException, IOException {
    DocumentHolder documentHolder = new DocumentHolder();
    new StreamParser(systemId, stream, null, null, documentHolder);
    return documentHolder.document;
  }

  /**
   * As with the Reader form, streamEncoding goes to StreamParser unchanged; the shorter stream
   * forms pass null.
   */
  public static Document parse (String systemId, InputStream stream, ParseLog log, String streamEncoding)
      throws ParseException, IOException {
    DocumentHolder documentHolder = new DocumentHolder();
    new StreamParser(systemId, stream, log, streamEncoding, documentHolder);
    return documentHolder.document;
  }
  
  /**
   * The text is parsed as its characters through the char-array overload, so it gets the anonymous
   * system id; a null text throws NullPointerException from toCharArray.
   */
  public static Document parse (String text)
    throws ParseException, IOException {
    return parse(text.toCharArray());
  }

  /**
   * Handler counterpart of parse(String), again routed through the char-array overload.
   */
  public static void parse (String text, ParseHandler handler)
    throws ParseException, IOException {
    parse(text.toCharArray(), handler);
  }

  /**
   * The caller's handler receives the parse directly, and nothing is returned.
   */
  public static void parse (String systemId, InputStream stream, ParseHandler handler)
      throws ParseException, IOException {
    new StreamParser(systemId, stream, null, null, handler);
  }

  public static void parse (String systemId, InputStream stream, ParseLog log,
      ParseHandler handler) throws ParseException, IOException {
    new StreamParser(systemId, stream, log, null, handler);
  }

  public static void parse (String systemId, InputStream stream, ParseLog log,
      String streamEncoding, ParseHandler handler) throws ParseException, IOException {
    new StreamParser(systemId, stream, log, streamEncoding, handler);
  }

  public static void parse (String systemId, Reader reader, ParseHandler handler)
      throws ParseException, IOException {
    new ReaderParser(systemId, reader, null, null, handler);
  }

  public static void parse (String systemId, Reader reader, ParseLog log, ParseHandler handler)
      throws ParseException, IOException {
    new ReaderParser(systemId, reader, log, null, handler);
  }

  public static void parse (String systemId, Reader reader, ParseLog log,
      String streamEncoding, ParseHandler handler) throws ParseException, IOException {
    new ReaderParser(systemId, reader, log, streamEncoding, handler);
  }

  /**
   * Same stream wrapping and fixed system id as the Document-returning byte form, but events go to
   * the caller's handler.
   */
  public static void parse (byte [] bytes, ParseHandler handler)
    throws ParseException, IOException {
    new StreamParser(
      "file:anonymous-string", 
      new ByteArrayInputStream(bytes),
      null, 
      null, 
      handler
    );
  }
        
  /**
   * Same fixed system id as the Document-returning char form, with the caller's handler.
   */
  public static void parse (char [] chars, ParseHandler handler)
    throws ParseException, IOException {
    new ReaderParser("file:anonymous-string", chars, handler);
  }
  
}
