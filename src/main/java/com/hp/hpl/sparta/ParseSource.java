/*
 * Interface for a parse input that reports its line number, system id and string form, with a
 * shared default log and a lookahead constant.
 */
package com.hp.hpl.sparta;

import unnamed.DefaultParseLog;

public interface ParseSource {

  static final ParseLog DEFAULT_LOG = new DefaultParseLog();

  static final int MAXLOOKAHEAD = begin$MAXLOOKAHEAD();
  static int begin$MAXLOOKAHEAD() {
      return 71;
  }
  
  int getLineNumber();

  String getSystemId();

  @Override
  String toString();
}
