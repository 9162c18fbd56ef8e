package org.apache.commons.codec.binary;

import java.nio.charset.Charset;

import org.apache.commons.codec.Charsets;

public class Utf8Strings {
  
  private static String newString(byte[] bytes, Charset charset) {
    return (bytes == null) ? null : new String(bytes, charset);
  }
  
  public static String newUtf8String(byte[] bytes) {
    return newString(bytes, Charsets.UTF_8);
  }
}
