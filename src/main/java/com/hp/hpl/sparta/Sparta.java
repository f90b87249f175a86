/*
 * Holds two replaceable static strategies: an internment that intern delegates to, and a cache
 * factory that a() asks for each new cache.
 */
package com.hp.hpl.sparta;

import unnamed.DefaultCacheFactory;
import unnamed.DefaultInternment;

/**
 * Static access to Sparta's string internment and cache factory.
 */
public class Sparta {

  static Sparta$Cache a() {
    return b.create();
  }

  public static String intern(String s) {
    return a.intern(s);
  }

  /**
   * Replacing the factory affects only caches created afterwards, since a() calls it anew each
   * time.
   */
  public static void setCacheFactory(Sparta$CacheFactory factory) {
    b = factory;
  }

  public static void setInternment(Sparta$Internment internment) {
    Sparta.a = internment;
  }

  private static Sparta$Internment a = new DefaultInternment();
  private static Sparta$CacheFactory b = new DefaultCacheFactory();

}
